package com.caldetec;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.GL20;
import com.caldetec.screen.BaseScreen;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs the game as the desktop launcher joins it, on libGDX's headless backend: the test thread
 * draws the frames, a GL stand-in reports every shader as compiled, and input goes through the
 * processor the game installs.
 */
public final class GameHarness {

    public static final float FRAME = 1 / 30f;
    private static boolean started;
    private static final Graphics graphics = new Graphics();
    /** How often the game has asked the application to exit. */
    public static int exits;

    private GameHarness() {
    }

    /** Input that keeps the processor the game sets, as the desktop backend does. */
    static class Input extends MockInput {
        InputProcessor processor;

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }
    }

    /** A 720×1280 window whose frames last as long as the test says. */
    static class Graphics extends MockGraphics {
        float delta;

        @Override
        public int getWidth() {
            return 720;
        }

        @Override
        public int getHeight() {
            return 1280;
        }

        @Override
        public int getBackBufferWidth() {
            return 720;
        }

        @Override
        public int getBackBufferHeight() {
            return 1280;
        }

        @Override
        public float getDeltaTime() {
            return delta;
        }

        @Override
        public float getRawDeltaTime() {
            return delta;
        }
    }

    /** A GL that does nothing, whose objects get id 1 and whose shaders compile and link. */
    static GL20 compilingGL() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) {
                return 1;
            }
            if (type == boolean.class) {
                return false;
            }
            return type == String.class ? "" : null;
        });
    }

    private static synchronized void init() throws Exception {
        if (started) {
            return;
        }
        started = true;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        // Kept apart from the desktop start's preferences, under the user's home.
        config.preferencesDirectory = ".prefs-npuzzle-test/";
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        Gdx.gl = Gdx.gl20 = compilingGL();
        Gdx.input = new Input();
        Gdx.graphics = graphics;
        final Application app = Gdx.app;
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class}, (proxy, method, args) -> {
            if (method.getName().equals("exit")) {
                exits++;
                return null;
            }
            if (method.getName().equals("getType")) {
                return Application.ApplicationType.Desktop;
            }
            return method.invoke(app, args);
        });
    }

    /** Clears the saved preferences, as on a first start. */
    public static void clearPreferences() throws Exception {
        init();
        Gdx.app.getPreferences("npuzzle").clear();
        Gdx.app.getPreferences("npuzzle").flush();
        exits = 0;
    }

    /** Starts a new game as the desktop launcher does and runs it until the start screen shows. */
    public static NPuzzleGame start() throws Exception {
        return start(new NPuzzleGame(null), true);
    }

    /** Creates the game in its window, then runs it until the start screen shows if asked. */
    public static NPuzzleGame start(NPuzzleGame game, boolean toStartScreen) throws Exception {
        init();
        game.create();
        game.resize(720, 1280);
        if (toStartScreen) {
            runUntil(game, () -> screen(game).getTAG().equals("startScreen5"), 10);
            step(game, 1);
        }
        return game;
    }

    /** From the start screen: Play, then the size in the selection dialog; returns the game screen. */
    public static BaseScreen play(NPuzzleGame game, int line) throws Exception {
        com.caldetec.assets.Configuration.settingData.hasShowGuide = true;
        BaseScreen start = screen(game);
        tap(game, start.findActor("playBtn"));
        tap(game, start.getDialog("hrdSelectDialog").findActor("Btn" + line));
        runUntil(game, () -> screen(game).getTAG().equals("hrdGameScreen5"), 5);
        step(game, 3);
        return screen(game);
    }

    public static BaseScreen screen(NPuzzleGame game) {
        return (BaseScreen) game.getScreen();
    }

    /** Draws frames for the given seconds of game time. */
    public static void step(NPuzzleGame game, float seconds) throws Exception {
        for (float t = 0; t < seconds; t += FRAME) {
            graphics.delta = FRAME;
            game.render();
        }
    }

    public static void runUntil(NPuzzleGame game, java.util.function.BooleanSupplier done, float maxSeconds) throws Exception {
        for (float t = 0; t < maxSeconds && !done.getAsBoolean(); t += FRAME) {
            step(game, FRAME);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not reached in " + maxSeconds + " s");
        }
    }

    /** Taps the centre of the actor through the game's input processor, then lets it react. */
    public static void tap(NPuzzleGame game, Actor actor) throws Exception {
        tap(game, actor, 1);
    }

    /** Taps the actor, then runs the game for the given seconds. */
    public static void tap(NPuzzleGame game, Actor actor, float after) throws Exception {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Stage stage = actor.getStage();
        stage.stageToScreenCoordinates(p);
        tap(game, (int) p.x, (int) p.y, after);
    }

    /** Taps a point given in window pixels (y down). */
    public static void tap(NPuzzleGame game, int x, int y) throws Exception {
        tap(game, x, y, 1);
    }

    public static void tap(NPuzzleGame game, int x, int y, float after) throws Exception {
        InputProcessor input = Gdx.input.getInputProcessor();
        if (input != null) {
            input.touchDown(x, y, 0, 0);
            step(game, 0.1f);
            input.touchUp(x, y, 0, 0);
        }
        step(game, after);
    }

    public static void key(NPuzzleGame game, int keycode) throws Exception {
        InputProcessor input = Gdx.input.getInputProcessor();
        if (input != null) {
            input.keyDown(keycode);
            input.keyUp(keycode);
        }
        step(game, 0.5f);
    }
}

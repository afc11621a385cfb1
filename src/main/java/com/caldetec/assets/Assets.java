/*
 * Builds one libGDX AssetManager, registers loaders for UI layouts, Spine skeletons, plist atlases
 * and text files, and queues the sounds, screens, dialogs and skeleton data the game starts with.
 * Level text files are loaded synchronously and split into puzzle lines on Configuration.gameData,
 * which checkAllData can then validate. Texture settings are chosen once, at construction, from
 * Configuration.gameData.isGoodPhone and the platform SDK version, so Configuration.prepare must
 * have run before this class is first used.
 */
package com.caldetec.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.esotericsoftware.spine.SkeletonData;
import com.caldetec.PlatformManager;
import com.caldetec.constants.Constants;
import com.caldetec.loader.commonLoader.MiniTextureLoader;
import com.caldetec.loader.commonLoader.SkeletonDataLoader;
import com.caldetec.loader.textLoader.Text;
import com.caldetec.loader.textLoader.TextLoader;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;

public class Assets {
    /**
     * Created when the class initializes, so the first touch of Assets runs initAssetManager,
     * which reads Configuration.gameData; that field must already be set.
     */
    public static Assets instance = new Assets();
    public AssetManager assetManager;
    public ManagerUILoader.ManagerUIParameter managerUIParameter;
    /**
     * initAssetManager runs first because the UI parameter built next keeps a reference to
     * assetManager.
     */
    public Assets(){
        initAssetManager();
        managerUIParameter = new ManagerUILoader.ManagerUIParameter("ui/", assetManager);
    }

    /**
     * Field initializers run before the constructor body, so this object already exists when
     * initAssetManager sets its filters and wrap modes.
     */
    TextureLoader.TextureParameter textureParameter =new TextureLoader.TextureParameter();

    /**
     * Mostly only queues, but loadHrdLevelData calls finishLoading, which also completes the
     * sounds, screens and dialogs queued before it; the three skeleton files queued afterwards
     * stay pending until a later update or finishLoading.
     */
    public static void prepare() {
        instance.assetManager.load("audio/sfx/move.ogg", Sound.class);
        instance.assetManager.load("audio/sfx/finish.ogg", Sound.class);
        instance.assetManager.load("audio/sfx/botton.ogg", Sound.class);
        instance.loadScreenAssets("ui/Json/Screen/startScreen5.json",false);
        instance.loadScreenAssets("ui/Json/Screen/hrdGameScreen5.json",false);
        for (String name : Constants.dialogsName) {
            String path = "ui/Json/Dialog/" + name + ".json";
            instance.loadDialogAssets(path,false);
        }
        instance.loadHrdLevelData();
        instance.assetManager.load("spineData/paizi/paizi.json", SkeletonData.class);
        instance.assetManager.load("spineData/target/target.json", SkeletonData.class);
        instance.assetManager.load("spineData/guide/guide.json", SkeletonData.class);
    }

    /**
     * Reads the string as dot-separated numbers, each expected between 1 and the token count, and
     * marks number n in slot n-1; a number seen twice prints the string and ends the process with
     * status -1. For "2.1.3" slots 1, 0 and 2 are each marked once and the method returns; for
     * "1.1" the second token finds slot 0 set and exits. When it returns, the result is false.
     */
    public boolean cheakDataLegal(String string) {
        String[] temp = string.split("\\.");
        boolean[] boolArray = new boolean[temp.length];
        for (int i = 0; i < temp.length; i++) {
            boolArray[i] = false;
        }
        for (int i = 0; i < temp.length; i++) {
            if (boolArray[Integer.parseInt(temp[i]) - 1] == true) {
                System.out.println(string);
                System.exit(-1);
            }
            boolArray[Integer.parseInt(temp[i]) - 1] = true;
        }
        return false;
    }

    /**
     * Must run after loadHrdLevelData fills both arrays; i from 3 to 8 and j from 1 to 6 map to
     * hrdPuzzle[i-3][j-1], the layout the loader writes.
     */
    public void checkAllData() {
        for (int i = 0; i < Configuration.gameData.noviceHrdPuzzle[0].length; i++) {
            cheakDataLegal(Configuration.gameData.noviceHrdPuzzle[0][i]);
        }
        for (int i = 0; i < Configuration.gameData.noviceHrdPuzzle[1].length; i++) {
            cheakDataLegal(Configuration.gameData.noviceHrdPuzzle[1][i]);
        }
        for (int i = 3; i <= 8; i++) {
            for (int j = 1; j <= 6; j++) {
                for (int k = 0; k < Configuration.gameData.hrdPuzzle[i-3][j-1].length; k++) {
                    cheakDataLegal(Configuration.gameData.hrdPuzzle[i-3][j-1][k]);
                }
            }
        }
    }

    public void finishLoading(){
        assetManager.finishLoading();
    }


    public void initAssetManager(){
        assetManager = new AssetManager();
        assetManager.setLoader(ManagerUIEditor.class,new ManagerUILoader(assetManager.getFileHandleResolver()));
        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(assetManager.getFileHandleResolver()));
        assetManager.setLoader(PlistAtlas.class,new PlistAtlasLoader(assetManager.getFileHandleResolver()));
        assetManager.setLoader(Text.class, new TextLoader(assetManager.getFileHandleResolver()));
        // Lower-end devices load textures through MiniTextureLoader with a 0.5 factor, and every
        // parameter set uses linear filtering without mipmaps.
        if(!Configuration.gameData.isGoodPhone){
            assetManager.setLoader(Texture.class, new MiniTextureLoader(assetManager.getFileHandleResolver(), 0.5f));
            Texture.TextureFilter filter = Texture.TextureFilter.Linear;
            // ManagerUILoader's parameter objects are static, so these settings reach every UI
            // layout loaded through that loader.
            ManagerUILoader.textureParameter.genMipMaps = false;
            ManagerUILoader.textureParameter.minFilter=filter;
            ManagerUILoader.textureParameter.magFilter=filter;
            ManagerUILoader.plistAtlasParameter.genMipMaps = false;
            ManagerUILoader.plistAtlasParameter.minFilter = filter;
            ManagerUILoader.plistAtlasParameter.magFilter = filter;
            textureParameter.genMipMaps = false;
            textureParameter.minFilter=filter;
            textureParameter.magFilter=filter;
            textureParameter.wrapU = Texture.TextureWrap.ClampToEdge;
            textureParameter.wrapV = Texture.TextureWrap.ClampToEdge;
        }else{
            // Capable devices at or below Constants.useMipMapVersion get the same linear,
            // mipmap-free settings but keep the default texture loader.
            if(PlatformManager.instance.getSdkVersion()<=Constants.useMipMapVersion){
                Texture.TextureFilter filter = Texture.TextureFilter.Linear;
                ManagerUILoader.textureParameter.genMipMaps = false;
                ManagerUILoader.textureParameter.minFilter=filter;
                ManagerUILoader.textureParameter.magFilter=filter;
                ManagerUILoader.plistAtlasParameter.genMipMaps = false;
                ManagerUILoader.plistAtlasParameter.minFilter = filter;
                ManagerUILoader.plistAtlasParameter.magFilter = filter;
                textureParameter.genMipMaps = false;
                textureParameter.minFilter=filter;
                textureParameter.magFilter=filter;
                textureParameter.wrapU = Texture.TextureWrap.ClampToEdge;
                textureParameter.wrapV = Texture.TextureWrap.ClampToEdge;
            }else {
                textureParameter.genMipMaps = true;
                textureParameter.minFilter = Texture.TextureFilter.MipMapLinearLinear;
                textureParameter.magFilter = Texture.TextureFilter.Linear;
                textureParameter.wrapU = Texture.TextureWrap.ClampToEdge;
                textureParameter.wrapV = Texture.TextureWrap.ClampToEdge;
            }
        }

    }

    public void loadAllScreenAssets(){
    }

    /**
     * The contains check skips a path the manager already knows; finish set to true blocks until
     * every queued asset, not only this one, has loaded.
     */
    public void loadDialogAssets(String path, boolean finish){
        if(!assetManager.contains(path))
            assetManager.load(path,ManagerUIEditor.class,managerUIParameter);
        if(finish) assetManager.finishLoading();
    }

    /**
     * Queues the 36 files i_Nj for i 3 to 8 and j 1 to 6 plus four extra files, blocks until all
     * load, then splits each text on newlines so each line is one puzzle string;
     * hrd/level/5_N2.txt lands in hrdPuzzle[2][1].
     */
    public void loadHrdLevelData(){
        for(int i = 3;i <= 8;i++){
            for(int j = 1; j <= 6;j++){
                assetManager.load("hrd/level/"+i+"_N"+j+".txt", Text.class);
            }
        }
        assetManager.load("hrd/level/3_NP_N1.txt",Text.class);
        assetManager.load("hrd/level/3_NP_N2.txt",Text.class);
        assetManager.load("hrd/level/3_N7.txt",Text.class);
        assetManager.load("hrd/level/4_N7.txt",Text.class);
        // The get calls below need loaded files, so this blocking call must come first.
        assetManager.finishLoading();
        Configuration.gameData.noviceHrdPuzzle = new String[2][];
        Configuration.gameData.noviceHrdPuzzle[0] = assetManager.get("hrd/level/3_NP_N1.txt",Text.class).getString().split("\\n");
        Configuration.gameData.noviceHrdPuzzle[1] = assetManager.get("hrd/level/3_NP_N2.txt",Text.class).getString().split("\\n");

        Configuration.gameData.hrdPuzzle = new String[6][6][];
        for(int i = 3;i <= 8;i++){
            for(int j = 1; j <= 6;j++){
                Configuration.gameData.hrdPuzzle[i-3][j-1] = assetManager.get("hrd/level/"+i+"_N"+j+".txt",Text.class).getString().split("\\n");
            }
        }
        Configuration.gameData.hrdPuzzle3N7 = assetManager.get("hrd/level/3_N7.txt",Text.class).getString().split("\\n");
        Configuration.gameData.hrdPuzzle4N7 = assetManager.get("hrd/level/4_N7.txt",Text.class).getString().split("\\n");
    }




    /**
     * Same logic as loadDialogAssets, applied to screen layouts.
     */
    public void loadScreenAssets(String path, boolean finish){
        if(!assetManager.contains(path))
            assetManager.load(path,ManagerUIEditor.class,managerUIParameter);
        if(finish) assetManager.finishLoading();
    }
}

/*
 * Runs the project's command-line tools, each as a main class in its own JVM that shares this
 * test's java binary and class path, and checks the files and output they leave. Each run gets a
 * fresh temporary folder as its working directory. dir creates the subfolders a tool writes into
 * before it starts. run waits for the tool, fails the test if it takes too long, and returns the
 * exit value together with the merged stdout and stderr. The last test calls the zip CRC helper
 * directly and checks its error messages.
 */
package com.caldetec.data.hrd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.caldetec.constants.HrdGuideConstant;
import com.caldetec.utils.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import util.zip.ZipUtils;

/**
 * Runs each offline tool as the README does, in a working folder of its own.
 */
public class ToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A smaller input of HrdLastLineTrieTree's own kind: the last two rows of one board size. */
    public static class LastLineTool {
        /**
         * The board size comes from the first argument, and the constructor alone produces the
         * output file the test reads.
         */
        public static void main(String[] args) throws IOException {
            new HrdLastLineTrieTree(Integer.parseInt(args[0]));
        }
    }

    /**
     * The exit value and the combined output of one tool run.
     */
    private static class Run {
        int exit;
        String out;
    }

    private Run run(File dir, Class<?> tool, String... args) throws Exception {
        // The command starts with four entries: the running JVM's java, -cp, this JVM's class path
        // and the tool's class name. The tool's own arguments follow.
        String[] command = new String[4 + args.length];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = tool.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        File out = folder.newFile();
        // Error output goes into the same file, so out holds both streams in the order they were
        // written.
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        // A tool that does not end in time fails its test instead of holding up the run.
        boolean ended = process.waitFor(120, TimeUnit.SECONDS);
        // This ends a process that ran over the limit and has no effect on one that has already
        // ended; the assert then fails the overrun.
        process.destroyForcibly();
        assertTrue(ended);
        Run run = new Run();
        // exitValue is reached only after the wait has shown that the process ended, so it does
        // not throw.
        run.exit = process.exitValue();
        run.out = Files.readString(out.toPath(), StandardCharsets.UTF_8);
        return run;
    }

    private File dir(String... subfolders) throws IOException {
        File dir = folder.newFolder();
        for (String sub : subfolders) {
            // mkdirs creates nested paths such as hrd/3 in one call.
            new File(dir, sub).mkdirs();
        }
        return dir;
    }

    private static List<String> lines(File file) throws IOException {
        return Files.readAllLines(file.toPath());
    }

    @Test
    public void trieTreeWritesTheCostOfEveryThreeByThreeBoard() throws Exception {
        File dir = dir("hrd");
        assertEquals(0, run(dir, HrdTrieTree.class).exit);
        List<String> level = lines(new File(dir, "hrd/3costLevel.txt"));
        // 181440 is 9!/2, the number of solvable 3 by 3 arrangements. The goal comes first with
        // cost 0, and a board one move away has cost 1.
        assertEquals(181440, level.size());
        assertEquals("1,2,3,4,5,6,7,8,9,;0", level.get(0));
        assertTrue(level.contains("1,2,3,4,5,6,7,9,8,;1"));
        // The tool writes the same lines to both files.
        assertEquals(level, lines(new File(dir, "hrd/3cost.txt")));
    }

    @Test
    public void trieTree2WritesParentsThatPrintPathFollows() throws Exception {
        File dir = dir("hrd");
        assertEquals(0, run(dir, HrdTrieTree2.class).exit);
        List<String> together = lines(new File(dir, "hrd/3costLevel together.txt"));
        assertEquals("puzzle;cost;index;faIndex", together.get(0));
        // One header line plus the 181440 boards.
        assertEquals(181441, together.size());
        Run path = run(dir, HrdTrieTree2PrintPath.class);
        assertEquals(0, path.exit);
        // The printed path ends on the solved board, with the blank cell shown as spaces and a
        // cost of 0.
        assertTrue(path.out.trim().endsWith("1 2 3 \n4 5 6 \n7 8   \ncost:0"));
    }

    @Test
    public void lastLineTrieTreeWritesTheLastTwoRows() throws Exception {
        File dir = dir("hrdLast1");
        assertEquals(0, run(dir, LastLineTool.class, "4").exit);
        List<String> rows = lines(new File(dir, "hrdLast1/4costLevel.txt"));
        // 20160 is 8!/2, half of all orderings of the eight cells in a 4-wide board's last two
        // rows. The first row has cost 0.
        assertEquals(20160, rows.size());
        assertTrue(rows.get(0).endsWith(";0"));
    }

    @Test
    public void solversWriteTheirSolution() throws Exception {
        File dir = dir("hrd/3");
        assertEquals(0, run(dir, HrdSolver.class).exit);
        List<String> solve = lines(new File(dir, "hrd/3/solve0.txt"));
        // The first line is the board the tool solves. The second line's count equals the number
        // of lines after these two.
        assertEquals("1.2.3.4.8.5.7.6.9.", solve.get(0));
        assertEquals("总步数:" + (solve.size() - 2), solve.get(1));

        assertEquals(0, run(dir, HrdPruningSolver.class).exit);
        // The pruning solver writes the same file again, this time with the count on the first
        // line and one line fewer before the moves.
        solve = lines(new File(dir, "hrd/3/solve0.txt"));
        assertEquals("总步数:" + (solve.size() - 1), solve.get(0));
    }

    @Test
    public void hintSolverChecksTheLevelFiles() throws Exception {
        // Only the size 3 and 4 N7 files are copied in; on these the hint solver must print
        // nothing and exit with 0.
        File dir = dir("hrd/level");
        for (String name : new String[]{"3_N7.txt", "4_N7.txt"}) {
            Files.copy(new File("src/main/assets/hrd/level/" + name).toPath(), new File(dir, "hrd/level/" + name).toPath());
        }
        Run run = run(dir, HrdHintSolver.class);
        assertEquals("", run.out.trim());
        assertEquals(0, run.exit);
    }

    @Test
    public void threeByThreeAstarNamesTheMovesItMakes() throws Exception {
        Run run = run(dir(), Hrd3AstarSolver.class);
        // After a first line, the output alternates between a line naming a move type and a line
        // with the board that follows, so pairs are read from index 1.
        String[] out = run.out.trim().split("\n");
        // The board the tool starts from, with 0 as the blank.
        int[] board = {8, 6, 7, 2, 5, 4, 3, 0, 1};
        for (int i = 1; i < out.length; i += 2) {
            String name = out[i].replaceAll(".*HrdMoveType\\.(\\w+),.*", "$1");
            int[] next = HrdPuzzleGenerator.stringPuzzleToArray(out[i + 1]);
            int from = indexOf(board, 0);
            int to = indexOf(next, 0);
            // The tile goes the other way from the blank.
            String expected = to == from - 3 ? "moveDown" : to == from + 3 ? "moveUp" : to == from - 1 ? "moveRight" : "moveLeft";
            assertEquals(expected, name);
            board = next;
        }
        // After the last pair, the board must be the goal with the blank last.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 0}, board);
    }

    private static int indexOf(int[] board, int value) {
        for (int i = 0; i < board.length; i++) {
            if (board[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void fourByFourAstarSolvesEachBoardOfItsFile() throws Exception {
        File dir = dir("hrd/4 level/puzzle", "hrd/4 level/solve");
        // Three boards, one per line, with 0 as the blank.
        Files.writeString(new File(dir, "hrd/4 level/puzzle/4level3333.txt").toPath(),
                "1.2.3.4.5.6.7.8.9.10.11.12.13.14.0.15\n7.8.11.10.15.3.1.14.6.4.5.0.9.12.13.2\n1.2.3.4.5.6.7.8.9.10.0.11.13.14.15.12\n");
        Run run = run(dir, HrdAstarSolver.class);
        // The second board has no solution within the 45-move cap and is left out. It goes on to
        // 4level3334.txt, which this folder does not hold.
        assertTrue(run.out.contains("4level3334.txt"));
        // Each board is written with its move count after a comma. The first is one move from the
        // goal; the third needs two, 11 left and then 12 up.
        assertEquals(List.of("1.2.3.4.5.6.7.8.9.10.11.12.13.14.0.15,1", "1.2.3.4.5.6.7.8.9.10.0.11.13.14.15.12,2"),
                lines(new File(dir, "hrd/4 level/solve/4level3333.txt")));
    }

    @Test
    public void permutationsWrittenAreTheSolvableOnes() throws Exception {
        File dir = dir("hrd");
        // Started without run because the tool is stopped from outside once it has written enough.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                Permamutation.class.getName()).directory(dir).start();
        File out = new File(dir, "hrd/4LEVEL.txt");
        // Waits at most about ten seconds, as 100 sleeps of 100 ms, for the file to reach 20000
        // bytes.
        for (int i = 0; i < 100 && (!out.exists() || out.length() < 20000); i++) {
            Thread.sleep(100);
        }
        // waitFor returns only once the forced end has happened, so the file is not read while the
        // tool is still writing.
        process.destroyForcibly().waitFor();
        List<String> boards = lines(out);
        assertEquals("1.2.3.4.5.6.7.8.9.10.11.12.13.14.15.0.", boards.get(0));
        // The last line is skipped because the forced stop can cut it off mid-line.
        for (String board : boards.subList(0, boards.size() - 1)) {
            // The file writes the blank as 0, while the generator's boards use 16 for the blank on
            // a 4 by 4 board, so 16 is put in its place before the check.
            int[] values = HrdPuzzleGenerator.stringPuzzleToArray(board.replace(".0.", ".16."));
            assertTrue(board, HrdPuzzleGenerator.isLegalPuzzle(values));
        }
    }

    @Test
    public void levelTrieTreeWritesEachLevelFileItReads() throws Exception {
        File dir = dir();
        // The tool reads and writes at fixed path strings, so the test creates each input at that
        // same string inside the working folder and reads the output from there.
        String in = "D:\\gitlab\\npuzzle\\android\\assets\\hrd\\level\\";
        for (int line = 3; line <= 8; line++) {
            for (int process = 1; process <= 6; process++) {
                // Every size from 3 to 8 gets six files, each holding the same two short lines.
                Files.writeString(new File(dir, in + line + "_N" + process + ".txt").toPath(), "1.2.3\n1.3.2\n");
            }
        }
        assertEquals(0, run(dir, com.caldetec.struct.hrd.HrdTrieTree.class).exit);
        List<String> out = lines(new File(dir, "D:\\gitlab\\npuzzle\\android\\assets\\hrd\\testLevel\\8_N6.txt"));
        // The output for size 8, file 6, must begin with the cutLength line and hold more lines
        // after it.
        assertEquals("cutLength:1", out.get(0));
        assertTrue(out.size() > 1);
    }

    @Test
    public void smallToolsPrintTheirResult() throws Exception {
        // Both classes are run as tools and their printed text is compared exactly, with the
        // newlines taken out for the second.
        assertEquals("58:20", run(dir(), StringUtil.class).out.trim());
        assertEquals(" .?CDPabcefghiklmnoprstuwyz", run(dir(), HrdGuideConstant.class).out.replace("\n", ""));
    }

    @Test
    public void zipCrcCoversTheCentralDirectory() throws Exception {
        File zip = folder.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        byte[] bytes = Files.readAllBytes(zip.toPath());
        int start = 0;
        // Scans for the central directory header signature, PK followed by the bytes 1 and 2.
        while (!(bytes[start] == 'P' && bytes[start + 1] == 'K' && bytes[start + 2] == 1 && bytes[start + 3] == 2)) {
            start++;
        }
        CRC32 crc = new CRC32();
        // The CRC runs from that header to just before the last 22 bytes, which form the end of
        // central directory record when the archive has no comment.
        crc.update(bytes, start, bytes.length - 22 - start);
        assertEquals(crc.getValue(), ZipUtils.computeFileCrc(zip));

        File text = folder.newFile("b.txt");
        Files.writeString(text.toPath(), "this file is long enough but it is no zip at all");
        // A long file that is not a zip gives this exact message; a five-byte file gives one that
        // contains "File too short".
        assertEquals("End Of Central Directory signature not found", message(text));
        File tiny = folder.newFile("c.txt");
        Files.writeString(tiny.toPath(), "short");
        assertNotEquals(-1, message(tiny).indexOf("File too short"));
    }

    /**
     * Returns the exception's message, or "" if nothing is thrown; any exception that is thrown
     * must be a ZipException.
     */
    private static String message(File file) {
        try {
            ZipUtils.computeFileCrc(file);
            return "";
        } catch (Exception e) {
            assertTrue(e instanceof ZipException);
            return e.getMessage();
        }
    }
}

/*
 * Builds shuffled n-by-n sliding-tile boards with values 1 to n*n, where the parity rule treats
 * the value n*n as the blank, and repairs each board's inversion parity. It then measures move
 * counts with the HrdSolver family and writes batches of boards to text files. Generation runs
 * from shuffleArr through getInverseNumberCnt into generatorPuzzle, and the batch methods pass
 * each result to getMoveNumInCommon or getMoveNumInPrevTwoLine before writing it. The
 * prev-two-line measures read the shared lastTwoLineDataTreeMap, so bindLastTwoLineData must run
 * first for sides of 6 or less. The selection methods pick a board from Configuration.gameData's
 * tables and record the chosen index and tier there, and the next random pick reads that index so
 * it does not repeat it.
 */
package com.caldetec.data.hrd;

import com.caldetec.assets.Configuration;
import com.caldetec.commonEnum.CommonEnum;
import com.caldetec.constants.Constants;
import com.caldetec.struct.hrd.HrdLoggingDataStruct;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;

public class HrdPuzzleGenerator {
    /**
     * Running count of boards where the pruning solver returned its MAX_INTEGER sentinel inside
     * getMoveNumInCommon or getMoveNumInPrevTwoLine. It is never reset, so the totals printed by
     * the batch methods cover every call since the class loaded. generatorNLevel declares a local
     * of the same name that hides this field.
     */
    static int errorTimes=0;
    /**
     * Appends the delimiter after every value, so a trailing delimiter is always left: {1,2,3}
     * with "." gives "1.2.3.". stringPuzzleToArray still reads this back, because String.split
     * drops trailing empty pieces. The batch generators use this string as the duplicate key.
     */
    public static String arrayPuzzleToString(int[] puzzle,String delimiter){
        String str = "";
        for(int i=0;i<puzzle.length;i++){
            str += String.valueOf(puzzle[i])+delimiter;
        }
        return str;
    }

    /**
     * Maps a last-two-rows layout, written as its 2n values each followed by a comma, to a stored
     * move count. It stays null until bindLastTwoLineData runs.
     */
    static TreeMap<String,Integer> lastTwoLineDataTreeMap;
    /**
     * Replaces the map on each call with the contents of hrdLast1/<n>costLevel.txt, one
     * "key;count" entry per line. A line with no second field or a non-numeric count throws inside
     * the try and is skipped after printing "tt", so a bad line never stops the load; the running
     * line number is printed for every line. Keys must use the same comma format the move-count
     * methods build, or lookups miss and fall through to the A* solver.
     */
    public static void bindLastTwoLineData(int n) throws IOException {
        lastTwoLineDataTreeMap = new TreeMap<>();
        InputStreamReader read = new InputStreamReader(  new FileInputStream("hrdLast1/"+n+"costLevel.txt"));
        BufferedReader br = new BufferedReader(read);
        String line = "";
        int count =0;
        while ((line = br.readLine()) != null) {
            count++;
            System.out.println(count);
            String []arr = line.split(";");
            try {
                lastTwoLineDataTreeMap.put(arr[0],Integer.parseInt(arr[1]));
            }catch (Exception e){
                System.out.println("tt");
            }
        }
        br.close();
    }

    /**
     * Reads hrdpuzzle/data/<n> TEST2.csv and skips its header row. It parses the dot-separated
     * layout in the second column and writes each layout to test/<n>.txt with its type 0 count
     * from getMoveNumInCommon and, after a comma, the type 1 pruning count. Output lines end in
     * CRLF.
     */
    public static void generatorJinpinCostInCommon(int n) throws IOException {

        OutputStreamWriter write = new OutputStreamWriter(  new FileOutputStream("test/"+n+".txt"));
        InputStreamReader read = new InputStreamReader(  new FileInputStream("hrdpuzzle/data/"+n+" TEST2.csv"));
        BufferedReader br = new BufferedReader(read);
        String line = "";
        int lineId = 0;
        while ((line = br.readLine()) != null) {
            // lineId only ever moves from 0 to 1, so only the first line is skipped.
            if(lineId==0){
                lineId++;
                continue;
            }
            String[] arr = line.split(",");
            // The regex escape is needed because split takes a pattern, and a bare dot would match
            // every character.
            String []puzzleArr = arr[1].split("\\.");
            int []puzzle = new int[puzzleArr.length];
            for(int i=0;i<puzzleArr.length;i++){
                puzzle[i]=Integer.parseInt(puzzleArr[i]);
            }
            int moveNumInCommon = getMoveNumInCommon(puzzle,n,0);
            int pruningMoveNumInCommon =  getMoveNumInCommon(puzzle,n,1);
            System.out.println(moveNumInCommon+","+pruningMoveNumInCommon);
            // The record text comes from HrdPuzzleDataStruct.toString with false and n*n as
            // passed, and the pruning count is appended as a final comma field.
            write.write(new HrdPuzzleDataStruct(puzzle,false,n*n,moveNumInCommon).toString()+","+pruningMoveNumInCommon+ "\r\n" );
        }
        br.close();
        write.close();
        System.out.println("errorTimes:"+errorTimes);
    }

    /**
     * Follows the same CSV-to-file flow as generatorJinpinCostInCommon but scores with the
     * prev-two-line measure, so it loads the last-two-rows table first; without it, type 0 would
     * hit a null map for n of 6 or less. It writes to the same test/<n>.txt path and so replaces
     * that method's output.
     */
    public static void generatorJinpinCostInPrevTwoLine(int n) throws IOException {
        bindLastTwoLineData(n);
        OutputStreamWriter write = new OutputStreamWriter(  new FileOutputStream("test/"+n+".txt"));
        InputStreamReader read = new InputStreamReader(  new FileInputStream("hrdpuzzle/data/"+n+" TEST2.csv"));
        BufferedReader br = new BufferedReader(read);
        String line = "";
        int lineId = 0;
        while ((line = br.readLine()) != null) {
            if(lineId==0){
                lineId++;
                continue;
            }
            String[] arr = line.split(",");
            String []puzzleArr = arr[1].split("\\.");
            int []puzzle = new int[puzzleArr.length];
            for(int i=0;i<puzzleArr.length;i++){
                puzzle[i]=Integer.parseInt(puzzleArr[i]);
            }
            int moveNumInPrevTwoLine = getMoveNumInPrevTwoLine(puzzle,n,0);
            int pruningMoveNumInPrevTwoLine =  getMoveNumInPrevTwoLine(puzzle,n,1);
            System.out.println(moveNumInPrevTwoLine+","+pruningMoveNumInPrevTwoLine);
            write.write(new HrdPuzzleDataStruct(puzzle,false,n*n,moveNumInPrevTwoLine).toString()+","+pruningMoveNumInPrevTwoLine+ "\r\n" );
        }
        br.close();
        write.close();
        System.out.println("errorTimes:"+errorTimes);
    }

    /**
     * Draws random boards until size distinct ones have been seen, then scores each new one and
     * writes it to levelKu/ku<n>.txt. size must not exceed the number of distinct boards
     * generatorPuzzle can return, or the loop never ends.
     */
    public static void generatorLevelKuInCommon(int n,int size) throws IOException {
        OutputStreamWriter write = new OutputStreamWriter(  new FileOutputStream("levelKu/ku"+n+".txt"));
        TreeSet<String> treeSet = new TreeSet<>();
        while (treeSet.size()<size){
            int[]puzzle = HrdPuzzleGenerator.generatorPuzzle(n,false);
            String puzzleStr = arrayPuzzleToString(puzzle,".");
            // The check runs before scoring, so a repeated draw is discarded without running
            // either solver.
            if(!treeSet.contains(puzzleStr)) {
                treeSet.add(puzzleStr);
                int moveNumInCommon = getMoveNumInCommon(puzzle,n,0);
                int pruningMoveNumInCommon =  getMoveNumInCommon(puzzle,n,1);
                System.out.println(moveNumInCommon+","+pruningMoveNumInCommon);
                write.write(new HrdPuzzleDataStruct(puzzle,false,n*n,moveNumInCommon).toString()+","+pruningMoveNumInCommon+ "\r\n" );
            }
        }
        write.close();

    }


    /**
     * Same as generatorLevelKuInCommon but with the prev-two-line measure, which needs the table
     * bound first. Output goes to levelKu/<n>.txt, without the ku prefix.
     */
    public static void generatorLevelKuInPrevTwoLine(int n,int size) throws IOException {
        bindLastTwoLineData(n);
        OutputStreamWriter write = new OutputStreamWriter(  new FileOutputStream("levelKu/"+n+".txt"));
        TreeSet<String> treeSet = new TreeSet<>();
        while (treeSet.size()<size){
            int[]puzzle = HrdPuzzleGenerator.generatorPuzzle(n,false);
            String puzzleStr = arrayPuzzleToString(puzzle,".");
            if(!treeSet.contains(puzzleStr)) {
                treeSet.add(puzzleStr);
                int moveNumInPrevTwoLine = getMoveNumInPrevTwoLine(puzzle,n,0);
                int pruningMoveNumInPrevTwoLine =  getMoveNumInPrevTwoLine(puzzle,n,1);
                System.out.println(moveNumInPrevTwoLine+","+pruningMoveNumInPrevTwoLine);
                write.write(new HrdPuzzleDataStruct(puzzle,false,n*n,moveNumInPrevTwoLine).toString()+","+pruningMoveNumInPrevTwoLine+ "\r\n" );
            }
        }
        write.close();

    }

    /**
     * For each side length 3 through 8, collects 100000 scored records that HrdPuzzleDataStruct's
     * ordering treats as distinct, then writes six tier files, hrd/<n>/n1.txt to n6.txt. For sides
     * 3 and 4 the HrdErrorSolver is tried first, plain and then with flipped moves. If it throws
     * or neither run solves, the HrdSolver count on the unchanged copy is used instead; sides
     * above 4 always use HrdSolver.
     */
    public static void generatorNLevel() throws IOException {
        for(int n=3;n<=8;n++) {
            TreeSet<HrdPuzzleDataStruct> treeSet = new TreeSet<>();
            int errorTimes  =0;
            while (treeSet.size() < 100000) {
                // correctPuzzle keeps the generated values as they are for HrdSolver. puzzle,
                // which goes to HrdErrorSolver and into the stored record, has any 0 entry
                // rewritten as n*n.
                int []correctPuzzle = new int[n*n];
                int[] puzzle = HrdPuzzleGenerator.generatorPuzzle(n,false);
                for(int i=0;i<puzzle.length;i++){
                    correctPuzzle[i] = puzzle[i];
                    if (puzzle[i] == 0) {
                        puzzle[i] = n * n;
                    }
                }

                int moveNumInFlipCommon=0;
                // flag stays true only when the HrdErrorSolver path gave a solved board; false
                // sends the board to the HrdSolver block below.
                boolean flag = true;
                if(n==3||n==4){
                    try {
                        HrdErrorSolver hrdErrorSolver = new HrdErrorSolver(puzzle,n);
                        hrdErrorSolver.solvePuzzle();
                        if(hrdErrorSolver.judgeCorrect()){
                            moveNumInFlipCommon = hrdErrorSolver.getSolveNum();
                        }else {
                            hrdErrorSolver = new HrdErrorSolver(puzzle, n);
                            hrdErrorSolver.flipMoveType = true;
                            hrdErrorSolver.solvePuzzle();
                            moveNumInFlipCommon = hrdErrorSolver.getSolveNum();
                            if (!hrdErrorSolver.judgeCorrect()) {
                                flag = false;
                                errorTimes++;
                            }
                        }
                    }catch (Exception e){
                        // An exception from the error solver counts as a failure rather than
                        // ending the run, so generation continues with the fallback.
                        flag = false;
                        errorTimes++;
                    }
                }

                // On this path the count is taken from the last run whether or not the flipped
                // HrdSolver run solved the board, and no failure is counted.
                if(!flag||n>4) {
                    HrdSolver solver = new HrdSolver(correctPuzzle, n);
                    solver.solvePuzzle();
                    if (solver.judgeCorrect()) {
                        moveNumInFlipCommon = solver.getSolveNum();
                    } else {
                        solver = new HrdSolver(correctPuzzle, n);
                        solver.flipMoveType = true;
                        solver.solvePuzzle();
                        moveNumInFlipCommon = solver.getSolveNum();
                    }
                }
                HrdPuzzleDataStruct tempData = new HrdPuzzleDataStruct(puzzle,false,n*n,moveNumInFlipCommon);
                // Only new records grow the set, so the while loop keeps drawing until 100000
                // distinct records exist, however many draws repeat.
                if(!treeSet.contains(tempData)){
                    treeSet.add(tempData);
                    System.out.println(treeSet.size()+"   "+tempData.toString());
                }
            }
            // Prints this side's local count only, since the local errorTimes restarts at 0 on
            // each pass of the n loop.
            System.out.println("errorTimes:"+errorTimes);

            {
                //通用level分布
                ArrayList<HrdPuzzleDataStruct> hrdPuzzleDataStructs = new ArrayList<HrdPuzzleDataStruct>(treeSet);

                // The tier sizes add up to 41700 lines per side length. The labels name the tiers
                // from super novice through novice, easy, normal and hard to nightmare.
                int n1Num = 100;   //超级新手
                int n2Num = 2500;   //新手
                int n3Num = 15000;  //简单
                int n4Num = 18000;  //一般
                int n5Num = 6000;  //困难
                int n6Num = 100;  //噩梦

                int tempId = 0;

                {
                    // Each tier file is opened fresh, so an earlier run's file is overwritten. The
                    // hrd/<n> directory must already exist, or FileOutputStream throws.
                    OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream("hrd/" + n + "/n" + 1 + ".txt"));
                    while(tempId<n1Num){
                        tempId++;
                        // (int)(Math.random()*size) gives an index from 0 to size-1, because
                        // Math.random is always below 1.
                        write.write(hrdPuzzleDataStructs.get( (int)(Math.random()*hrdPuzzleDataStructs.size()) ).getPuzzleStr()+"\r\n");
                    }
                    write.close();
                }
                {
                    OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream("hrd/" + n + "/n" + 2 + ".txt"));
                    while(tempId<n1Num+n2Num){
                        tempId++;
                        write.write(hrdPuzzleDataStructs.get( (int)(Math.random()*hrdPuzzleDataStructs.size()) ).getPuzzleStr()+"\r\n");
                    }
                    write.close();
                }
                {
                    OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream("hrd/" + n + "/n" + 3 + ".txt"));
                    while(tempId<n1Num+n2Num+n3Num){
                        tempId++;
                        write.write(hrdPuzzleDataStructs.get( (int)(Math.random()*hrdPuzzleDataStructs.size()) ).getPuzzleStr()+"\r\n");
                    }
                    write.close();
                }
                {
                    OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream("hrd/" + n + "/n" + 4 + ".txt"));
                    while(tempId<n1Num+n2Num+n3Num+n4Num){
                        tempId++;
                        write.write(hrdPuzzleDataStructs.get( (int)(Math.random()*hrdPuzzleDataStructs.size()) ).getPuzzleStr()+"\r\n");
                    }
                    write.close();
                }
                {
                    OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream("hrd/" + n + "/n" + 5 + ".txt"));
                    while(tempId<n1Num+n2Num+n3Num+n4Num+n5Num){
                        tempId++;
                        write.write(hrdPuzzleDataStructs.get( (int)(Math.random()*hrdPuzzleDataStructs.size()) ).getPuzzleStr()+"\r\n");
                    }
                    write.close();
                }
                {
                    OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream("hrd/" + n + "/n" + 6 + ".txt"));
                    while(tempId<n1Num+n2Num+n3Num+n4Num+n5Num+n6Num){
                        tempId++;
                        write.write(hrdPuzzleDataStructs.get( (int)(Math.random()*hrdPuzzleDataStructs.size()) ).getPuzzleStr()+"\r\n");
                    }
                    write.close();
                }


            }

        }


    }

    /**
     * Echoes every line of the six tier files for each side 3 through 8 to standard output. A
     * missing file ends the run with an IOException.
     */
    public static void generatorNLevelInPrefix() throws IOException {
        for(int n=3;n<=8;n++) {
            for (int id = 1; id <= 6; id++) {
                InputStreamReader read = new InputStreamReader(new FileInputStream("hrd/" + n + "/n" + id + ".txt"));
                BufferedReader br = new BufferedReader(read);
                String line = "";
                while ((line = br.readLine()) != null) {
                    System.out.println(line);
                }
                br.close();
            }
        }

    }
    public static void main(String[] args) {

    }


    /**
     * Checks only rows 0 to n-3 against the solved values i*n+j+1 and ignores the last two rows.
     * For n=4, rows 0 and 1 must read 1 through 8.
     */
    public static boolean judgeLegalLastTwoLine(int[][]puzzle,int n){
        for(int i=0;i<n-2;i++){
            for(int j=0;j<n;j++){
                if(puzzle[i][j]!=i*n+j+1){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Recovers the side length from a flat board. For length 16, Math.sqrt gives 4 and 4*4
     * matches, so 4 is returned at once; the outward search only runs when the floating-point root
     * truncates to a neighbour of the true side.
     */
    public static int getSqrtArrLine(int[]puzzle){
        int len = puzzle.length;
        int k = (int) Math.sqrt(len);
        if(k*k==len)
            return k;

        for(int i=1;;i++){
            int k1 = k + i;
            if(k1*k1==len)
                return k1;
            int k2 = k - i;
            if (k2 * k2 == len)
                return k1;
        }
    }

    /**
     * Returns four values: [0] the inversion count over every pair i<j with puzzle[i]>puzzle[j];
     * [1] and [2] the indices of the last such pair found; [3] the index holding the value equal
     * to the array length, the blank. For {2,1,3,4} the result is {1,0,1,3}. When the count is 0,
     * [1] and [2] stay 0, so a swap that uses them changes nothing.
     */
    public static int[] getInverseNumberCnt(int[] puzzle){
        int []tempPuzzle = new int[4];
        tempPuzzle[0] = 0;
        int needLine = puzzle.length;
        for(int i=0; i < puzzle.length; i++) {
            for(int j=i+1; j < puzzle.length; j++) {
                if( puzzle[i] > puzzle[j]) {
                    tempPuzzle[0]++;
                    tempPuzzle[1]=i;
                    tempPuzzle[2]=j;
                }
            }
            if(puzzle[i] == needLine)
                tempPuzzle[3] = i;
        }
        return tempPuzzle;
    }

    //只打乱最后两行
    public static int[]generatorPuzzleInLastTwoLine(int n){
        // Starts from the solved order 1..n*n and shuffles only index (n-2)*n onward, which is the
        // last two rows including the final cell, so the first n-2 rows stay solved. The untouched
        // prefix is sorted and smaller than every later value, so every inversion lies inside the
        // last two rows, and the parity swap below stays there too.
        int[] tempPuzzle =new int[n * n];
        {
            int tempId = 1;
            for (int i = 0; i < tempPuzzle.length; i++) {
                tempPuzzle[i] = tempId++;
            }
        }
        // The shuffle bounds are half-open, from (n-2)*n up to but not including n*n.
        HrdPuzzleGenerator.shuffleArr(tempPuzzle,(n-2)*n,tempPuzzle.length);
        int[] tempPuzzle2 = HrdPuzzleGenerator.getInverseNumberCnt(tempPuzzle);
        // For an odd side, a board is kept only with an even inversion count. Swapping the two
        // values of one inversion pair flips the parity, so one swap fixes an odd count.
        if (n % 2 == 1) {
            //如果逆序数为奇数，就交换两个数字数字

            if (tempPuzzle2[0] % 2 == 1) {
                int temp = tempPuzzle[tempPuzzle2[1]];
                tempPuzzle[tempPuzzle2[1]] = tempPuzzle[tempPuzzle2[2]];
                tempPuzzle[tempPuzzle2[2]] = temp;
            }
        } else {
            //如果逆序为奇数，就不变
            // 如果逆序为偶数，就交换两个数字
            if ((n-(tempPuzzle2[3]/n+1)) % 2 == 1) {
                if (tempPuzzle2[0] % 2 == 1) {

                } else {
                    int temp = tempPuzzle[tempPuzzle2[1]];
                    tempPuzzle[tempPuzzle2[1]] = tempPuzzle[tempPuzzle2[2]];
                    tempPuzzle[tempPuzzle2[2]] = temp;
                }
            } else {
                if (tempPuzzle2[0] % 2 == 1) {


                    int temp = tempPuzzle[tempPuzzle2[1]];
                    tempPuzzle[tempPuzzle2[1]] = tempPuzzle[tempPuzzle2[2]];
                    tempPuzzle[tempPuzzle2[2]] = temp;
                }

            }
        }
        return tempPuzzle;
    }

    public static int[]generatorPuzzle(int n,boolean isNeedLast){
        // Applies the same parity repair as generatorPuzzleInLastTwoLine after shuffling the whole
        // board. With isNeedLast false the final cell keeps n*n, so the blank sits at the last
        // index and its bottom-row number is 0.
        int[] tempPuzzle =new int[n * n];
        {
            int tempId = 1;
            for (int i = 0; i < tempPuzzle.length; i++) {
                tempPuzzle[i] = tempId++;
            }
        }
        HrdPuzzleGenerator.shuffleArr(tempPuzzle,isNeedLast);
        int[] tempPuzzle2 = HrdPuzzleGenerator.getInverseNumberCnt(tempPuzzle);
        // Example for n=3: a shuffle that gives 2,1,3,4,5,6,7,8,9 has one inversion at indices 0
        // and 1, an odd count, so those two are swapped back to 1,2,3,...,9.
        if (n % 2 == 1) {
            //如果逆序数为奇数，就交换两个数字数字

            if (tempPuzzle2[0] % 2 == 1) {
                int temp = tempPuzzle[tempPuzzle2[1]];
                tempPuzzle[tempPuzzle2[1]] = tempPuzzle[tempPuzzle2[2]];
                tempPuzzle[tempPuzzle2[2]] = temp;
            }
        } else {
            //如果逆序为奇数，就不变
            // 如果逆序为偶数，就交换两个数字
            if ((n-(tempPuzzle2[3]/n+1)) % 2 == 1) {
                if (tempPuzzle2[0] % 2 == 1) {

                } else {
                    int temp = tempPuzzle[tempPuzzle2[1]];
                    tempPuzzle[tempPuzzle2[1]] = tempPuzzle[tempPuzzle2[2]];
                    tempPuzzle[tempPuzzle2[2]] = temp;
                }
            } else {
                if (tempPuzzle2[0] % 2 == 1) {


                    int temp = tempPuzzle[tempPuzzle2[1]];
                    tempPuzzle[tempPuzzle2[1]] = tempPuzzle[tempPuzzle2[2]];
                    tempPuzzle[tempPuzzle2[2]] = temp;
                }

            }
        }
        return tempPuzzle;
    }

    /**
     * Copies generatorPuzzle's result row-major: flat index i*n+j lands at row i, column j.
     */
    public static int[][]generatorPuzzle2D(int n,boolean isNeedLast){
        int[]arr = generatorPuzzle(n,isNeedLast);

        int [][]puzzle = new int[n][n];
        int aId=0;
        for(int i=0;i<n;i++){
            for(int j=0;j<n;j++){
                puzzle[i][j]=arr[aId++];
            }
        }
        return puzzle;
    }

    /**
     * Returns true exactly when generatorPuzzle's parity repair would not swap, that is, when the
     * board already meets the rule. The side comes from getSqrtArrLine, so the array's length must
     * be a perfect square.
     */
    public static boolean isLegalPuzzle(int []puzzle){
        int k = getSqrtArrLine(puzzle);
        int[] puzzleLegalData = getInverseNumberCnt(puzzle);
        if (k % 2 == 1) {
            return (!(puzzleLegalData[0] % 2 == 1));
        } else {
            if ((k - (puzzleLegalData[3] / k + 1)) % 2 == 1) {
                return puzzleLegalData[0] % 2 == 1;
            } else {
                return !(puzzleLegalData[0] % 2 == 1);
            }
        }
    }


    /**
     * Chooses a board of side n from the configured tables. Sides 3 and 4 always take tier 7. A
     * player with fewer than 5 completed games gets tier Constants.hardLevel[0][complete] through
     * the novice path. Everyone else gets a tier drawn from the weights of their logged difficulty
     * stage.
     */
    public static int[]getPuzzleInTxt(int n){

        int levelId=n-3;
        int complete = Configuration.settingData.getHrdGameNum(n);
        int nowHardLevel;
        if(n==3||n==4){
            // levelId is 0 or 1 here, so getStringPuzzleToArray reads hrdPuzzle3N7 or hrdPuzzle4N7
            // and only records 7 as the tier.
            return getStringPuzzleToArray(levelId,7);
        }
        if(complete<5){
            // For sides above 4 the novice method ignores the -1 and draws from
            // hrdPuzzle[levelId][tier], avoiding the stored previous index.
            return getNoviceStringPuzzleToArray(levelId,Constants.hardLevel[0][complete],-1);


        }else {

            HrdLoggingDataStruct hrdLoggingDataStruct = Configuration.settingData.getHrdLoggingDataStruct(n);
            // tt is uniform in [0,1) and each stage's thresholds are cumulative. The novice stage
            // gives tier 1 20% of the time, tier 2 40% and tier 3 40%.
            double tt = Math.random();
            if (hrdLoggingDataStruct.hrdDifficultStage == CommonEnum.HrdDifficultStage.novice) {
                if (tt <= 0.2) {
                    nowHardLevel=1;
                } else if (tt <= 0.6) {
                    nowHardLevel=2;
                } else {
                    nowHardLevel=3;
                }

            } else if (hrdLoggingDataStruct.hrdDifficultStage == CommonEnum.HrdDifficultStage.easy) {
                //easy
                if (tt <= 0.03) {
                    // The easy stage gives tier 0 3% of the time, tier 1 35%, tier 2 50% and tier
                    // 3 12%. For example, tt=0.5 is past 0.38 but not past 0.88, so it gives tier
                    // 2.
                    nowHardLevel=0;
                } else if (tt <= 0.38) {
                    nowHardLevel=1;
                } else if (tt <= 0.88) {
                    nowHardLevel=2;
                } else {
                    nowHardLevel=3;
                }
            } else {
                // Any other stage gives tier 2 32% of the time, tier 3 52%, tier 4 15% and tier 5
                // 1%.
                if (tt <= 0.32) {
                    nowHardLevel=2;
                } else if (tt <= 0.84) {
                    nowHardLevel=3;
                } else if (tt <= 0.99) {
                    nowHardLevel=4;
                } else {
                    nowHardLevel=5;
                }
            }
            return getStringPuzzleToArray(levelId, nowHardLevel);
        }
    }

    /**
     * Draws a random index into the list for this side and tier, redraws while it equals the
     * previous index, then stores the index and tier in Configuration.gameData before parsing the
     * dotted string. prevPuzzleRa is one value shared by every list, so the exclusion compares
     * against whichever list was used last. A list with a single entry never leaves the redraw
     * loop while the stored index is 0.
     */
    public static int[]getStringPuzzleToArray(int levelId,int nowUseHardIndex){
        // Sides 3 and 4 read their single N7 lists and do not use nowUseHardIndex for selection,
        // though it is still stored.
        if (levelId == 0) {
            int ra;
            do {
                ra = (int) (Math.random() * Configuration.gameData.hrdPuzzle3N7.length);
            } while (ra == Configuration.gameData.prevPuzzleRa);
            Configuration.gameData.prevPuzzleRa = ra;
            Configuration.gameData.nowUseHardIndex=nowUseHardIndex;
            return stringPuzzleToArray(Configuration.gameData.hrdPuzzle3N7[ra]);
        } else if(levelId == 1){
            int ra;
            do {
                ra = (int) (Math.random() * Configuration.gameData.hrdPuzzle4N7.length);
            } while (ra == Configuration.gameData.prevPuzzleRa);
            Configuration.gameData.prevPuzzleRa = ra;
            Configuration.gameData.nowUseHardIndex=nowUseHardIndex;
            return stringPuzzleToArray(Configuration.gameData.hrdPuzzle4N7[ra]);
        }else {


            int ra;
            do {
                ra = (int) (Math.random() * Configuration.gameData.hrdPuzzle[levelId][nowUseHardIndex].length);
            } while (ra == Configuration.gameData.prevPuzzleRa);
            Configuration.gameData.prevPuzzleRa = ra;
            Configuration.gameData.nowUseHardIndex=nowUseHardIndex;


            return stringPuzzleToArray(Configuration.gameData.hrdPuzzle[levelId][nowUseHardIndex][ra]);
        }
    }
    /**
     * For sides 3 and 4, returns one of ten fixed layouts chosen by prevPuzzleRa: 0 through 8 each
     * name one, and any other value gives the last. The argument is stored unchanged as the
     * previous index. Larger sides ignore the argument and make the same random pick as
     * getStringPuzzleToArray, excluding the stored index.
     */
    public static int[]getNoviceStringPuzzleToArray(int levelId,int nowUseHardIndex,int prevPuzzleRa){
        if (levelId == 0) {
            Configuration.gameData.prevPuzzleRa = prevPuzzleRa;
            Configuration.gameData.nowUseHardIndex=nowUseHardIndex;
            if(prevPuzzleRa==0){
                return stringPuzzleToArray("1.5.2.4.8.3.7.6.9");
            }else if(prevPuzzleRa==1){
                return stringPuzzleToArray("2.4.3.1.5.6.7.8.9");
            }else if(prevPuzzleRa==2){
                return stringPuzzleToArray("4.1.2.5.8.3.7.6.9");
            }else if(prevPuzzleRa==3){
                return stringPuzzleToArray("2.3.6.1.4.8.7.5.9");
            }else if(prevPuzzleRa==4){
                return stringPuzzleToArray("5.1.3.2.7.6.4.8.9");
            }else if(prevPuzzleRa==5){
                return stringPuzzleToArray("4.3.5.2.1.6.7.8.9");
            }else if(prevPuzzleRa==6){
                return stringPuzzleToArray("2.6.5.1.7.3.4.8.9");
            }else if(prevPuzzleRa==7){
                return stringPuzzleToArray("4.1.3.7.2.8.6.5.9");
            }else if(prevPuzzleRa==8){
                return stringPuzzleToArray("3.6.8.1.2.5.4.7.9");
            }
            // Reached for any prevPuzzleRa outside 0 to 8, such as -1.
            return stringPuzzleToArray("4.1.3.7.2.6.5.8.9");
        } else if(levelId == 1){
            Configuration.gameData.prevPuzzleRa = prevPuzzleRa;
            Configuration.gameData.nowUseHardIndex=nowUseHardIndex;
            if(prevPuzzleRa==0){
                return stringPuzzleToArray("1.2.7.3.5.10.6.4.9.14.11.8.13.15.12.16");
            }else if(prevPuzzleRa==1){
                return stringPuzzleToArray("1.3.4.8.5.2.7.12.9.6.10.15.13.14.11.16");
            }else if(prevPuzzleRa==2){
                return stringPuzzleToArray("2.3.4.8.1.6.7.11.5.9.10.12.13.14.15.16");
            }else if(prevPuzzleRa==3){
                return stringPuzzleToArray("1.6.2.3.5.10.7.4.9.11.15.8.13.14.12.16");
            }else if(prevPuzzleRa==4){
                return stringPuzzleToArray("5.1.2.4.6.10.3.7.9.14.11.8.13.15.12.16");
            }else if(prevPuzzleRa==5){
                return stringPuzzleToArray("1.2.6.3.5.10.11.4.9.7.15.8.13.14.12.16");
            }else if(prevPuzzleRa==6){
                return stringPuzzleToArray("5.1.3.4.9.2.7.8.13.6.15.11.10.14.12.16");
            }else if(prevPuzzleRa==7){
                return stringPuzzleToArray("1.2.4.8.6.7.11.3.5.9.14.12.13.10.15.16");
            }else if(prevPuzzleRa==8){
                return stringPuzzleToArray("1.7.4.12.5.3.2.11.9.6.8.15.13.10.14.16");
            }
            return stringPuzzleToArray("1.3.8.7.6.2.4.12.5.10.11.15.9.13.14.16");
        }else {

            int ra;
            do {
                ra = (int) (Math.random() * Configuration.gameData.hrdPuzzle[levelId][nowUseHardIndex].length);
            } while (ra == Configuration.gameData.prevPuzzleRa);
            Configuration.gameData.prevPuzzleRa = ra;
            Configuration.gameData.nowUseHardIndex=nowUseHardIndex;
            return stringPuzzleToArray(Configuration.gameData.hrdPuzzle[levelId][nowUseHardIndex][ra]);
        }
    }
    /**
     * Performs max(20, len*len/2)+1 random swaps with both indices in [strIndex, endIndex); the
     * test times-- >= 0 runs once more than times. len is the whole array's length, not the width
     * of the range, so a 4x4 board gives 128+1 = 129 swaps even when only 8 cells are shuffled.
     * endIndex must exceed strIndex, or nextInt throws IllegalArgumentException.
     */
    public static void shuffleArr(int[] arr, int strIndex, int endIndex){
        int len = arr.length;
        int times = Math.max(20, len*len/2);
        Random n = new Random();
        int d,r1,r2;
        while(times-- >= 0) {
            r1 = n.nextInt(endIndex - strIndex) + strIndex;
            r2 = n.nextInt(endIndex - strIndex) + strIndex;
            d = arr[r1];
            arr[r1] = arr[r2];
            arr[r2] = d;
        }
    }
    /**
     * Splits on literal dots and parses each piece. "1.2.3." gives {1,2,3} because split drops
     * trailing empty strings, but an empty middle piece or a non-number throws
     * NumberFormatException.
     */
    public static int[]stringPuzzleToArray(String str){
        String[] arr = str.split("\\.");
        int[]puzzle = new int[arr.length];
        for(int i=0;i<arr.length;i++){
            puzzle[i] = Integer.parseInt(arr[i]);
        }
        return puzzle;
    }


    /**
     * Picks directly by side, tier and index with no randomness, and records the index and tier
     * just as the random pickers do, so the next random draw avoids this index.
     */
    public static int[]getPuzzleInTextField(int n,int nowUseHardIndex,int id){
        Configuration.gameData.prevPuzzleRa = id;
        Configuration.gameData.nowUseHardIndex=nowUseHardIndex;

        return stringPuzzleToArray(Configuration.gameData.hrdPuzzle[n - 3][nowUseHardIndex][id]);
    }


    /**
     * With isNeedLast false the last index is left out of the shuffle, so the final cell keeps its
     * value, n*n as generatorPuzzle fills it. The swap count follows the range version's rule: for
     * 9 cells with the last held back, len is 8 and 8*8/2=32, so 33 swaps.
     */
    public static void shuffleArr(int []arr,boolean isNeedLast){
        int len = arr.length;
        if(!isNeedLast){
            len--;
        }
        int times = Math.max(20, len*len/2);
        Random n = new Random();
        int d,r1,r2;
        while(times-- >= 0) {
            r1 = n.nextInt(len);
            r2 = n.nextInt(len);
            d = arr[r1];
            arr[r1] = arr[r2];
            arr[r2] = d;
        }
    }

    /**
     * Flattens row-major, so cell (i,j) goes to index i*n+j; n must match the array's dimensions.
     */
    public static int[] getOneLinePuzzleArray(int n,int[][] puzzle){
        int[] temp = new int[n*n];
        int tempId=0;
        for(int i=0;i<n;i++){
            for(int j=0;j<n;j++){
                temp[tempId++] = puzzle[i][j];
            }
        }
        return temp;
    }

    /**
     * Reverses getOneLinePuzzleArray; the flat array needs at least n*n entries.
     */
    public static int[][] get2DPuzzleArray(int n,int[] puzzle){
        int[][] temp = new int[n][n];
        int tempId=0;
        for(int i=0;i<n;i++){
            for(int j=0;j<n;j++){
                temp[i][j] = puzzle[tempId++];
            }
        }
        return temp;
    }

    /**
     * Returns the solved flat board 1..n*n, the same order generatorPuzzle starts from.
     */
    public static int[]getOneLineCorrectPuzzle(int n){
        int[]puzzle = new int[n*n];

        int ga=0;
        int value=1;
        while(ga<puzzle.length){
            puzzle[ga++]=value++;
        }
        return puzzle;
    }


    /**
     * Returns the solved board in 2-D form, with row i holding i*n+1 through i*n+n.
     */
    public static int[][] getCorrectPuzzle(int n){
        int[][]puzzle = new int[n][n];
        int value=1;
        for(int i=0;i<n;i++){
            for(int j=0;j<n;j++){
                puzzle[i][j] = value++;
            }
        }

        return puzzle;
    }

    /**
     * Stops at the first cell whose value differs from its row-major position plus one. Unlike
     * judgeLegalLastTwoLine it checks every row, including the final cell, which must hold n*n.
     */
    public static boolean judgeCorrect(int n,int[][]puzzle){
        int value = 1;
        for(int i=0;i<n;i++){
            for(int j=0;j<n;j++){
                if(puzzle[i][j]!=value++){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Parses only the first n*n dotted pieces; extra pieces are ignored, and too few throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int[]strPuzzleToOneLinePuzzle(int n,String str){
        String[] arr = str.split("\\.");

        int[]temp = new int[n*n];
        for(int i=0;i<n*n;i++){
            temp[i]=Integer.parseInt(arr[i]);
        }
        return temp;
    }

    /**
     * Runs HrdPruningSolver, then a fresh one with flipMoveType set if the first leaves the board
     * unsolved. It returns Constants.MAX_INTEGER as the failure sentinel when neither run solves
     * or any exception escapes.
     */
    public static int getMoveNumInPruningCommon(int[]puzzle,int n){
        try {
            HrdPruningSolver hrdPruningSolver = new HrdPruningSolver(puzzle, n);
            hrdPruningSolver.solvePuzzle();
            if (hrdPruningSolver.judgeCorrect()) {
                return hrdPruningSolver.getSolveNum();
            } else {
                hrdPruningSolver = new HrdPruningSolver(puzzle, n);
                hrdPruningSolver.flipMoveType = true;
                hrdPruningSolver.solvePuzzle();
                if (hrdPruningSolver.judgeCorrect()) {
                    return hrdPruningSolver.getSolveNum();
                } else {
                    return Constants.MAX_INTEGER;
                }
            }
        }catch (Exception e){
            return Constants.MAX_INTEGER;
        }
    }

    /**
     * Scores a board as the pruning solver's move count for the rows above the last two, plus a
     * cost for the remaining 2-by-n block. That cost comes from lastTwoLineDataTreeMap when n is 6
     * or less and the key is present, and from HrdLastLineAstarSolver otherwise. It tries plain
     * moves, then flipped moves, and returns Constants.MAX_INTEGER if neither leaves rows 0 to n-3
     * solved or anything throws, including the NullPointerException from an unbound map when n is
     * 6 or less.
     */
    public static int getMoveNumInPruningPrevTwoLine(int[] puzzle,int n){
        try {

            HrdPruningSolver solver = new HrdPruningSolver(puzzle, n);
            int solveNumInPrevTwoLine = solver.getGetSolveNumInPrevTwoLineError();

            // Copies rows n-2 and n-1 of the solver's board into one 2n array in row-major order,
            // which serves both as the A* input and as the source of the map key.
            int[] lastLinePuzzle = new int[2 * n];
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < n; j++) {
                    lastLinePuzzle[i * n + j] = solver.puzzle[n - 2 + i][j];
                }
            }
            String lastLinePuzzleStr = "";
            String lastLinePuzzleStr3 = "";
            // In the key, each value is followed by a comma: for n=3, rows 4 5 6 and 7 8 9 give
            // "4,5,6,7,8,9,".
            for (int i = 0; i < lastLinePuzzle.length; i++) {
                lastLinePuzzleStr3 += String.valueOf(lastLinePuzzle[i]) + ",";
            }
            if (HrdPuzzleGenerator.judgeLegalLastTwoLine(solver.puzzle, n)) {

                int commonData = (n <= 6 ? (lastTwoLineDataTreeMap.containsKey(lastLinePuzzleStr3) ? lastTwoLineDataTreeMap.get(lastLinePuzzleStr3) : HrdLastLineAstarSolver.getMoveNum(n, false, lastLinePuzzle)) : HrdLastLineAstarSolver.getMoveNum(n, false, lastLinePuzzle));

                return solveNumInPrevTwoLine + commonData;
            } else {
                //前 n-2 行未还原时，改用翻转走法再试一次
                solver = new HrdPruningSolver(puzzle, n);
                // The retry uses a fresh solver and a separate key string that starts empty, so
                // the second key holds nothing from the first attempt; lastLinePuzzle is
                // overwritten in full.
                solver.flipMoveType = true;
                solveNumInPrevTwoLine = solver.getGetSolveNumInPrevTwoLineError();
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j < n; j++) {
                        lastLinePuzzle[i * n + j] = solver.puzzle[n - 2 + i][j];
                    }
                }
                for (int i = 0; i < lastLinePuzzle.length; i++) {
                    lastLinePuzzleStr += String.valueOf(lastLinePuzzle[i]) + ",";
                }
                if (HrdPuzzleGenerator.judgeLegalLastTwoLine(solver.puzzle, n)) {
                    int commonData = (n <= 6 ? (lastTwoLineDataTreeMap.containsKey(lastLinePuzzleStr) ? lastTwoLineDataTreeMap.get(lastLinePuzzleStr) : HrdLastLineAstarSolver.getMoveNum(n, false, lastLinePuzzle)) : HrdLastLineAstarSolver.getMoveNum(n, false, lastLinePuzzle));
                    return solveNumInPrevTwoLine + commonData;
                }
            }
            // Reached only when the flipped attempt also leaves the top rows unsolved.
            return Constants.MAX_INTEGER;
        }catch (Exception e){
            return Constants.MAX_INTEGER;
        }
    }

    /**
     * With typeId 0, HrdSolver runs and then retries with flipped moves, returning that count even
     * if the board is still unsolved. Any other typeId uses the pruning solver; on its MAX_INTEGER
     * sentinel, errorTimes is bumped and solvePuzzleOld is used instead, then again with flipped
     * moves, returning 0 if neither solves.
     */
    public static int getMoveNumInCommon(int[]puzzle,int n,int typeId){

        if(typeId==0) {
            HrdSolver solver = new HrdSolver(puzzle, n);
            solver.solvePuzzle();
            if (solver.judgeCorrect()) {
                return solver.getSolveNum();
            } else {
                solver = new HrdSolver(puzzle, n);
                solver.flipMoveType = true;
                solver.solvePuzzle();
                return solver.getSolveNum();
            }
        }else {

            int moveNumInCommon = getMoveNumInPruningCommon(puzzle,n);
            if(moveNumInCommon>=Constants.MAX_INTEGER){
                System.out.println();
                errorTimes++;
            }else {
                return moveNumInCommon;
            }
            // The fallback runs solvePuzzleOld on a fresh HrdSolver, plain and then flipped; a
            // return of 0 marks that neither run solved the board.
            HrdSolver solver = new HrdSolver(puzzle, n);
            solver.solvePuzzleOld();
            if (solver.judgeCorrect()) {
                return solver.getSolveNum();
            } else {
                HrdSolver retrySolver = new HrdSolver(puzzle, n);
                retrySolver.flipMoveType = true;
                retrySolver.solvePuzzleOld();
                if (retrySolver.judgeCorrect()) {
                    return retrySolver.getSolveNum();
                } else {
                    return 0;
                }
            }
        }
    }


    /**
     * Type 0 adds HrdSolver's count for the rows above the last two to the cost of the remaining
     * 2-by-n block, found by the same table or A* choice as the pruning path. It returns that sum
     * without the judgeLegalLastTwoLine test the pruning path applies. Other types try
     * getMoveNumInPruningPrevTwoLine first; on its sentinel they add to errorTimes and repeat the
     * sum with getGetSolveNumInPrevTwoLineOld. For n of 6 or less the map must be bound first,
     * because a null map throws here uncaught.
     */
    public static int getMoveNumInPrevTwoLine(int[]puzzle,int n,int typeId){

        if(typeId==0) {
            HrdSolver solver = new HrdSolver(puzzle, n);
            int solveNumInPrevTwoLine = solver.getGetSolveNumInPrevTwoLine();
            int[] lastLinePuzzle = new int[2 * n];
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < n; j++) {
                    lastLinePuzzle[i * n + j] = solver.puzzle[n - 2 + i][j];
                }
            }
            String lastLinePuzzleStr = "";
            for (int i = 0; i < lastLinePuzzle.length; i++) {
                lastLinePuzzleStr += String.valueOf(lastLinePuzzle[i]) + ",";
            }
            // Sides above 6 always go to A*, since the table is only consulted up to side 6.
            int commonLastLineMove = n <= 6 ? (lastTwoLineDataTreeMap.containsKey(lastLinePuzzleStr) ? lastTwoLineDataTreeMap.get(lastLinePuzzleStr) : HrdLastLineAstarSolver.getMoveNum(n, false, lastLinePuzzle)) : HrdLastLineAstarSolver.getMoveNum(n, false, lastLinePuzzle);
            return solveNumInPrevTwoLine + commonLastLineMove;
        }else {

            // The board is printed on one line before the pruning attempt; on failure the println
            // below ends that line, so the console shows which board fell back.
            for(int i=0;i<puzzle.length;i++){
                System.out.print( puzzle[i]+","  );
            }
            int moveNumInPrevTwoLine = getMoveNumInPruningPrevTwoLine(puzzle,n);
            if(moveNumInPrevTwoLine<Constants.MAX_INTEGER){
                return moveNumInPrevTwoLine;
            }
            System.out.println();

            errorTimes++;

            HrdSolver solver = new HrdSolver(puzzle, n);
            int solveNumInPrevTwoLine = solver.getGetSolveNumInPrevTwoLineOld();
            int[] lastLinePuzzle = new int[2 * n];
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < n; j++) {
                    lastLinePuzzle[i * n + j] = solver.puzzle[n - 2 + i][j];
                }
            }
            String lastLinePuzzleStr = "";
            for (int i = 0; i < lastLinePuzzle.length; i++) {
                lastLinePuzzleStr += String.valueOf(lastLinePuzzle[i]) + ",";
            }
            int commonLastLineMove = n <= 6 ? (lastTwoLineDataTreeMap.containsKey(lastLinePuzzleStr) ? lastTwoLineDataTreeMap.get(lastLinePuzzleStr) : HrdLastLineAstarSolver.getMoveNum(n, false, lastLinePuzzle)) : HrdLastLineAstarSolver.getMoveNum(n, false, lastLinePuzzle);
            return solveNumInPrevTwoLine + commonLastLineMove;
        }
    }


}

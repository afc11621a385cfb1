/*
 * String helpers for version comparison, clock-style time display, and converting a square puzzle
 * grid to and from a dotted number string. getOneLinePuzzle writes cells in row-major order and
 * hrdStringToArray reads them back in the same order.
 */
package com.caldetec.utils;

public class StringUtil {
    /**
     * 比较版本大小 0 相等 1 stringA 大于 stringB -1 小于
     * @param stringA
     * @param stringB
     */
    public static int compareVersion(String stringA, String stringB) {
        // An empty stringA is reported equal to any stringB, without looking at stringB.
        if (stringA.equals("")) {
            return 0;
        }
        StringBuilder stringBuilderA = new StringBuilder();
        // Every character except digits and dots is dropped, so "v1.2.3-beta" becomes "1.2.3".
        for (int i = 0; i < stringA.length(); i++) {
            char c = stringA.charAt(i);
            if (c >= '0' && c <= '9' || c == '.') {
                stringBuilderA.append(c);
            }
        }
        StringBuilder stringBuilderB = new StringBuilder();
        for (int i = 0; i < stringB.length(); i++) {
            char c = stringB.charAt(i);
            if (c >= '0' && c <= '9' || c == '.') {
                stringBuilderB.append(c);
            }
        }
        stringA = stringBuilderA.toString();
        stringB = stringBuilderB.toString();

        if (stringA.equals(stringB)) {
            return 0;
        }
        // After stripping, both strings need at least three dot-separated parts, or this throws
        // ArrayIndexOutOfBoundsException. An empty part, as in "1..3", throws
        // NumberFormatException, and any parts after the third are ignored.
        String[] partsA = stringA.split("\\.");
        String[] partsB = stringB.split("\\.");
        int [] versionA=new int[3];
        int [] versionB=new int[3];
        versionA[0]=Integer.parseInt(partsA[0]);
        versionA[1]=Integer.parseInt(partsA[1]);
        versionA[2]=Integer.parseInt(partsA[2]);

        versionB[0]=Integer.parseInt(partsB[0]);
        versionB[1]=Integer.parseInt(partsB[1]);
        versionB[2]=Integer.parseInt(partsB[2]);

        if(versionA[0]==versionB[0]
                &&versionA[1]==versionB[1]
                &&versionA[2]==versionB[2]){
            return 0;
        }
        // Major, minor and patch are compared numerically in that order, so "1.10.0" ranks above
        // "1.9.9" even though a plain string compare would rank it below.
        if(versionA[0]>versionB[0]){
            return 1;
        }else if(versionA[0]==versionB[0]){
            if(versionA[1]>versionB[1]){
                return 1;
            }else if(versionA[1]==versionB[1]){
                if(versionA[2]>versionB[2]){
                    return 1;
                }else if(versionA[2]==versionB[2]){
                    return 0;
                }else{
                    return -1;
                }
            }else{
                return -1;
            }
        }else{
            return -1;
        }
    }

    public static String getHrdTime(float time) {
        // Fractional seconds are truncated. Hours appear only when nonzero and are not padded,
        // while minutes and seconds always have two digits: 3725 gives "1:02:05" and 3500 gives
        // "58:20".
        int stime = (int) (time);
        int hour = stime / 3600;//小时
        int minute = (stime % 3600) / 60;//分钟
        int second = (stime % 3600) % 60;//秒
        boolean small1 = false;
        boolean small2 = false;
        if (minute < 10) {
            small1 = true;
        }
        if (second < 10) {
            small2 = true;
        }
        String sh = "";
        if (hour != 0) {
            sh += hour + ":";
        }
        if (small1 && small2) {
            return sh + "0" + minute + ":0" + second;
        } else if (small1) {
            return sh + "0" + minute + ":" + second;
        } else if (small2) {
            return sh + minute + ":0" + second;
        } else {
            return sh + minute + ":" + second;
        }
    }
    public static String getOneLinePuzzle(int blockNum, int[][] a) {
        StringBuilder stringBuilder = new StringBuilder();
        // Cells are written in row-major order with a dot after each one, including the last, so
        // {{1,2},{3,0}} becomes "1.2.3.0.".
        for (int y = 0; y < blockNum; y++) {
            for (int x = 0; x < blockNum; x++) {
                stringBuilder.append(a[y][x] + ".");
            }
        }
        return stringBuilder.toString();
    }
    public static int[] hrdStringToArray(String hrdData) {
        // split drops the trailing empty piece left by the final dot, so "1.2.3.0." yields four
        // values. A non-numeric piece throws NumberFormatException.
        String[] split = hrdData.split("\\.");
        int length = split.length;
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = Integer.parseInt(split[i]);
        }
        return array;
    }
    public static void main(String[] args) {
        // Prints "58:20".
        System.out.println(StringUtil.getHrdTime(3500));
    }
}

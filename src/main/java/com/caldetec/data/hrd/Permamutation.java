/*
 * Enumerates, in lexicographic order, every ordering of the tiles 1 to 15 while the last slot
 * stays 0. Each ordering goes to hrd/4LEVEL.txt only when the first value returned by
 * HrdPuzzleGenerator.getInverseNumberCnt for those 15 tiles is even. nextString advances the array
 * in place and returns false after the last ordering. count includes every ordering visited,
 * whether it was written or not.
 */
package com.caldetec.data.hrd;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;

public class Permamutation {

    public static void main(String[] args) throws IOException {
        OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream("hrd/4LEVEL.txt"));
        int num = 16;
        // Starts as 1..15 followed by 0, which is the smallest ordering, so stepping with
        // nextString reaches all 15! orderings.
        int[] array = new int[num];
        for (int i = 0; i < num - 1; i++) {
            array[i] = i + 1;
        }
        array[num - 1] = 0;


        // Only a copy of the first 15 entries is passed, which leaves the fixed 0 out of the
        // parity check.
        if (HrdPuzzleGenerator.getInverseNumberCnt(Arrays.copyOf(array, num - 1))[0] % 2 == 0) {//可解
            for (int j = 0; j <= num - 1; j++) {
                osw.write(array[j] + ".");
            }
            osw.write("\r\n");
        }

        long count = 1;
        // Passing num - 1 makes nextString permute indices 0 to 14 only.
        while (nextString(array, num - 1)) {
            count++;

            if (HrdPuzzleGenerator.getInverseNumberCnt(Arrays.copyOf(array, num - 1))[0] % 2 == 0) {
                for (int j = 0; j <= num - 1; j++) {
                    osw.write(array[j] + ".");
                }
                osw.write("\r\n");
            }
        }
        osw.close();
        System.out.println("总共" + count + "个");
    }

    /**
     * 获取下一个
     */
    public static boolean nextString(int[] array, int num) {
        // num is the count of elements to permute, so usedNum is the last index touched.
        int usedNum = num - 1;
        boolean next = false;
        int aFlagIndex = 0;
        // Finds the rightmost position whose value is smaller than its right neighbour; if there
        // is none, the prefix is in descending order and no next ordering exists.
        for (int index = usedNum - 1; index >= 0; index--) {
            if (array[index] < array[index + 1]) {
                next = true;
                aFlagIndex = index;
                break;
            }
        }
        if (next) {//如果找到最大的下标索引
            int min = aFlagIndex + 1;
            int tmp = min;
            // Picks the smallest value to the right that is still larger than array[aFlagIndex];
            // the start value at aFlagIndex+1 always qualifies.
            for (int index = tmp; index <= usedNum; index++) {
                if (array[index] < array[min]) {
                    if (array[index] > array[aFlagIndex])
                        min = index;
                }
            }
            swap(array, min, aFlagIndex);//交换
            int index1 = aFlagIndex + 1;
            int index2 = usedNum;
            // Reversing the descending suffix makes it ascending. For example, [1,3,2] swaps 1 and
            // 2 to give [2,3,1], and the reversal then gives [2,1,3].
            while (index1 < index2) {//反转
                swap(array, index1, index2);
                index1++;
                index2--;
            }
            return true;
        } else {
            return false;
        }

    }


    public static void printArray(int[] array) {
        for (int index = 0; index < array.length; index++) {
            System.out.print(array[index] + " ");
        }
        System.out.println();
    }

    public static void swap(int[] a, int b, int c) {
        int tmp = a[b];
        a[b] = a[c];
        a[c] = tmp;
    }

}

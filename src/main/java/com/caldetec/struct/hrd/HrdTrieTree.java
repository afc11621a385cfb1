/*
 * Builds a trie of integer sequences from a text file and writes it back out grouped by prefix.
 * The constructor parses either dot-separated lines or ':'-prefixed level lines into Node chains,
 * with one child index per value. writeWord walks the trie depth-first. main drives this for each
 * board size and file number and sets the static writer and lengths that writeWord relies on.
 */
package com.caldetec.struct.hrd;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class HrdTrieTree {
	public final int SIZE = 65;	// 題解 tire tree 陣列大小
	public Node root = new Node();

	InputStreamReader reader; // 檔案內容的reader
	
	public class Node {                // 每一個node就是一個位置+數字的狀況
		public Node[] child;          // 每層與哪個 node連接

		public Node() {
			child = new Node[SIZE];
			
			for (int i = 0; i < SIZE; i++) {
				child[i] = null;	// 一開始所有位置都是沒有連接點
			}
		}

		/**
		 * The argument has no effect; this builds the same empty node as the no-argument
		 * constructor.
		 */
		public Node(int i) {
			this();
		}
	}

	static OutputStreamWriter testallmWriter;
	/**
	 * Depth at which writeWord emits a ':' prefix line; main sets it to 1.
	 */
	static int cutLength = 3;
	/**
	 * Depth of a complete sequence; main sets it to line * line before each file.
	 */
	static int finalLength = 9;
	static int line = 3;
	public static void main(String[] args) throws IOException {
		line = 3;
		finalLength = line * line;
		cutLength = 1;
		
		while (line <= 8) {			
			for (int process = 1; process <= 6; process++) {
				finalLength = line * line;
	
				// writeWord writes through this static writer, so it is opened before each call
				// and closed after it, once per output file.
				testallmWriter = new OutputStreamWriter(new FileOutputStream("D:\\gitlab\\npuzzle\\android\\assets\\hrd\\testLevel\\" + line + "_N" + process + ".txt"));
	
				testallmWriter.write("cutLength:" + cutLength + "\r\n");
	
				HrdTrieTree hrdtrieTree = new HrdTrieTree(false, "D:\\gitlab\\npuzzle\\android\\assets\\hrd\\level\\" + line + "_N" + process + ".txt");
				hrdtrieTree.writeWord(new StringBuilder(), hrdtrieTree.root, 0);	// 整個 tiretree 的每一個字符都寫到 testLevel 檔案
	
				testallmWriter.close();
			}
	
			int tmpLine = line + 1;
			line = tmpLine;
		}
	}
		
	public HrdTrieTree(boolean isLevel, String fileName) {
		// Any exception, such as a missing file, a token that is not a number or an index outside
		// 0 to 64, is caught and printed. The trie then keeps whatever was inserted before the
		// failing line.
		try {
			reader =  new InputStreamReader(new FileInputStream(fileName));
			
			BufferedReader buffer = new BufferedReader(reader);
			String line = "";
			
			if (isLevel) {	
				Node currentNode = null;

				while ((line = buffer.readLine()) != null) {
										
					// An empty line makes charAt(0) throw, which ends loading through the catch
					// below.
					char c = line.charAt(0);	// 看看題目的第一個字元是不是數字
					
					if (c >= '0' && c <= '9') {
						continue;
					}
					
					if (line.charAt(0) == ':') {	// 如果行的第一個符號是':'，從root重新開始
						currentNode = root;
						int i = 1;
						
						for (i = 1; i < line.length(); i++) {	// i = 1把':'排除
							// Each character maps to child index char - 48, so '0' to '9' select
							// children 0 to 9.
							int index = line.charAt(i) - 48;
							
							if (currentNode.child[index] == null) {
								Node next = new Node();
								currentNode.child[index] = next;
							}
							
							currentNode = currentNode.child[index];
						}
						
						String levelNumber = line.substring(1, line.trim().length());
						
					} else {	// 接在上一個':'行的節點之後
						// Walks a copy of currentNode, so several continuation lines each branch
						// from the node the last ':' line ended on. A ':' line must come first,
						// since currentNode starts null.
						Node node = currentNode;
						int i = 0;

						for (i = 0; i < line.length(); i++) {
							int index = line.charAt(i) - 48;

							if (node.child[index] == null) {
								Node next = new Node();
								node.child[index] = next;
							}

							node = node.child[index];
						}
					}
										
				}
			} else {
				while ((line = buffer.readLine()) != null) {
					Node currentNode = this.root;
					// Tokens are parsed as integers, so "1.2.10" inserts children 1, 2 and 10
					// along one path.
					String[] levelString = line.split("\\.");

					for (int i = 0; i < levelString.length; i++) {
						int index = Integer.parseInt(levelString[i]);

						if (currentNode.child[index] == null) {
							Node next = new Node();
							currentNode.child[index] = next;
						}

						currentNode = currentNode.child[index];
					}

				}
			}
			buffer.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}		
	
	/**
	 * Resets time and counts each character's char - 48 index, so "112" leaves time[1] = 2 and
	 * time[2] = 1.
	 */
	public void init(String word) {
        time = new int[SIZE];
		for (int i = 0; i < SIZE;i++) time[i] = 0;
		for (int j = 0; j < word.length(); j++) {
			time[word.charAt(j) - 48]++;
		}
	}
	int[] time;

    /**
     * 輸出整個題庫到txt檔案內
     */
	public void writeWord(StringBuilder str, Node root, int length) throws IOException {
		String word;
		int i = 0;
		
		if (length == cutLength) {	// 如果到达cutLength, 添加:
			for (i = 0; i < SIZE; i++) {
				if (root.child[i] != null) {	// 只要該節點有分支才寫入":"符號
					testallmWriter.write(":" + str + "\r\n");
					break;
				}
			}

		}

		if (length == finalLength) {	// 去掉前綴後寫入
            // With cutLength 1, the path "1.2.3.4.5.6.7.8.0" at depth 9 loses its text up to the
            // first '.' at or after index 1 and is written as "2.3.4.5.6.7.8.0". This line follows
            // the ":1" line written at depth 1.
            word = str.substring(str.indexOf(".", cutLength) + 1, str.length());
			testallmWriter.write(word + "\r\n");
		}
				
		for (i = 0; i < SIZE; i++) {
			if (root.child[i] != null) {
				
				// The first value is appended without a leading '.', so paths read "1.2.3".
				if (str.length() == 0) {
					str.append(String.valueOf(i));
				} else {
					str.append("." + String.valueOf(i));
				}
				writeWord(str, root.child[i], length + 1);
                // 回溯，刪掉最後一個數字
				int scanIndex = str.lastIndexOf(".");

				if (scanIndex != -1) {
					str.delete(scanIndex, str.length());
				} else {
					str.delete(0, str.length());
				}
			}
		}
	}

}

/*
 * Holds text read from bytes, a string, another Text or a libGDX file handle. Each constructor
 * strips carriage returns, so CRLF line endings become plain LF, while setString stores its
 * argument as given.
 */
package com.caldetec.loader.textLoader;

import com.badlogic.gdx.files.FileHandle;

public class Text {
    private String string;

    public Text() {
        string = new String("".getBytes());
        string = string.replace("\r", "");
    }

    public void clear() {
        string = new String("".getBytes());
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    /**
     * The bytes are decoded with the platform default charset, so how non-ASCII content reads
     * depends on the device setting.
     */
    public Text(byte[] bytes) {
        string = new String(bytes);
        string = string.replace("\r", "");
    }

    public Text(String string) {
        this.string = new String(string.getBytes());
        this.string = this.string.replace("\r", "");
    }

    public Text(FileHandle file) {
        this.string = new String(file.readBytes());
        this.string = this.string.replace("\r", "");
    }

    public Text(Text text) {
        this.string = new String(text.getString().getBytes());
        this.string = this.string.replace("\r", "");
    }

    public Text(FileHandle file, String charset) {
        string = file.readString(charset);
        this.string = this.string.replace("\r", "");
    }
}

/*
 * Lays text out into GlyphRuns the way libGDX GlyphLayout does, adding a fixed extra spacing after
 * each glyph and an extra gap at each line break, and records how many lines result. setText scans
 * the text and cuts a run at each newline or colour tag. It measures each run with getGlyphs,
 * splits overflowing runs with wrap or cuts them with truncate, then aligns the lines and computes
 * width and height. colorStack is shared with parseColorMarkup and emptied after every layout.
 * Both spacings are read only inside setText, so they must be set before calling it.
 */
package com.caldetec.ui.someLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * 支持行距
 * 获取行数
 */
public class GlyphLayout4 extends GlyphLayout {
    /**
     * Extra advance in unscaled font units, added to each glyph's xadvance and multiplied by
     * scaleX along with it.
     */
    private float modkerning;
    /**
     * The bottom entry is the colour passed to setText and is not pooled. The entries above it
     * come from the Color pool and are pushed and popped by colour tags.
     */
    private final Array<Color> colorStack = new Array(4);
    /**
     * Counts the line breaks of the last layout, wrapped and newline alike; getLineNum adds one
     * for the first line.
     */
    private int lineNum = 0;
    private float modLineHeight = 0;

    /**
     * Swaps the run's trailing advance for the visible extent of its last glyph, so the width ends
     * at the glyph's ink. With xoffset 1, width 10, scaleX 1, padRight 0 and a trailing entry of
     * 12, the width drops by 1. Whitespace keeps its advance.
     */
    private void adjustLastGlyph(BitmapFontData fontData, GlyphRun run) {
        Glyph last = run.glyphs.peek();
        if (fontData.isWhitespace((char)last.id)) return;
        float lastWidth = (last.xoffset + last.width) * fontData.scaleX - fontData.padRight;
        run.width += (lastWidth - run.xAdvances.peek());
        run.xAdvances.set(run.xAdvances.size - 1, lastWidth);
    }

    /**
     * Appends one glyph per character and one more advance than there are glyphs. Entry 0 is the
     * offset before the first glyph, each middle entry is the step from the previous glyph, and
     * the last entry is the width of the final glyph. Characters without a glyph use missingGlyph,
     * or are skipped when there is none.
     */
    private void getGlyphs(CharSequence str, BitmapFontData fontData, int start, int end, boolean startsWithWhitespace, GlyphRun run) {
        boolean markupEnabled = fontData.markupEnabled;
        float scaleX = fontData.scaleX;
        Glyph missingGlyph = fontData.missingGlyph;
        Array<Glyph> glyphs = run.glyphs;
        FloatArray xAdvances = run.xAdvances;
        glyphs.ensureCapacity(end - start);
        xAdvances.ensureCapacity(end - start + 1);
        Glyph lastGlyph = null;

        while (start < end) {
            char ch = str.charAt(start++);
            Glyph glyph = fontData.getGlyph(ch);
            if (glyph == null) {
                if (missingGlyph == null) {
                    continue;
                }

                glyph = missingGlyph;
            }

            glyphs.add(glyph);
            if (lastGlyph == null) {
                xAdvances.add(!startsWithWhitespace || glyph.fixedWidth ? 0.0F : -glyph.xoffset * scaleX - fontData.padLeft);
            } else {
                // xadvance 20, modkerning 2, kerning -1 and scaleX 0.5 give 10.5.
                xAdvances.add((lastGlyph.xadvance + modkerning + lastGlyph.getKerning(ch)) * scaleX);
            }

            // 跳过转义的 "[["
            if (markupEnabled && ch == '[' && start < end && str.charAt(start) == '[') {
                ++start;
            }

            lastGlyph = glyph;
        }

        if (lastGlyph != null) {
            // The trailing entry is either the ink width or the full advance plus modkerning,
            // chosen by the same flag as the first entry.
            float lastGlyphWidth = startsWithWhitespace && !lastGlyph.fixedWidth ? lastGlyph.xoffset + lastGlyph.width - fontData.padRight : lastGlyph.xadvance + modkerning;
            xAdvances.add(lastGlyphWidth * scaleX);
        }

    }

    /**
     * Called with start just past a '['. It returns the offset of the closing ']' from start,
     * which lets setText skip the tag. It returns 0 for an empty tag that pops a colour, -2 for
     * the escape '[[', and -1 for an invalid tag, whose '[' then stays as text.
     */
    private int parseColorMarkup(CharSequence str, int start, int end, Pool<Color> colorPool) {
        if (start == end) {
            return -1;
        } else {
            switch(str.charAt(start)) {
                case '#':
                    int colorInt = 0;

                    int i;
                    int digit;
                    for(i = start + 1; i < end; ++i) {
                        digit = str.charAt(i);
                        // 93 is ']'; 48-57, 97-102 and 65-70 are the ASCII codes of 0-9, a-f and
                        // A-F.
                        if (digit != 93) {
                            if (digit >= 48 && digit <= 57) {
                                colorInt = colorInt * 16 + (digit - 48);
                            } else if (digit >= 97 && digit <= 102) {
                                colorInt = colorInt * 16 + (digit - 87);
                            } else {
                                if (digit < 65 || digit > 70) {
                                    return -1;
                                }

                                colorInt = colorInt * 16 + (digit - 55);
                            }
                            continue;
                        }

                        if (i < start + 2 || i > start + 9) {
                            return -1;
                        }

                        digit = i - start;
                        // Six digits or fewer are shifted left to fill eight and made opaque.
                        // "#FF0000" gives i - start of 7, is shifted twice to 0xFF000000 and
                        // becomes 0xFF0000FF.
                        if (digit <= 7) {
                            for(int j = 0; j < 9 - digit; ++j) {
                                colorInt <<= 4;
                            }

                            colorInt |= 255;
                        }

                        Color color = colorPool.obtain();
                        this.colorStack.add(color);
                        Color.rgba8888ToColor(color, colorInt);
                        return i - start;
                    }

                    return -1;
                case '[':
                    return -2;
                case ']':
                    // The caller's colour at the bottom is never popped, so surplus closing tags
                    // are ignored.
                    if (this.colorStack.size > 1) {
                        colorPool.free(this.colorStack.pop());
                    }

                    return 0;
                default:
                    int nameEnd;
                    // Any other text up to ']' is looked up by name in Colors. An unknown name, or
                    // no ']', gives -1.
                    for(nameEnd = start + 1; nameEnd < end; ++nameEnd) {
                        if (str.charAt(nameEnd) == ']') {
                            Color namedColor = Colors.get(str.subSequence(start, nameEnd).toString());
                            if (namedColor == null) {
                                return -1;
                            }

                            Color color = colorPool.obtain();
                            this.colorStack.add(color);
                            color.set(namedColor);
                            return nameEnd - start;
                        }
                    }

                    return -1;
            }
        }
    }

    /**
     * Keeps as many glyphs of run as fit in availableWidth minus the width of the truncate string,
     * then appends the string's glyphs. For availableWidth 100 and a string 15 wide, glyphs are
     * kept while x stays at or below 85.
     */
    private void truncate(BitmapFontData fontData, GlyphRun run, float availableWidth, String truncate, int start, Pool<GlyphRun> glyphRunPool) {
        GlyphRun truncateRun = glyphRunPool.obtain();
        getGlyphs(truncate, fontData, 0, truncate.length(), true, truncateRun);
        int truncateRunGlyphCount = truncateRun.xAdvances.size;
        float truncateWidth = 0.0F;

        for(int i = 1; i < truncateRunGlyphCount; ++i) {
            truncateWidth += truncateRun.xAdvances.get(i);
        }

        float limit = availableWidth - truncateWidth;
        float x = run.x;

        int count = 0;
        while (count < run.xAdvances.size) {
            float xAdvance = run.xAdvances.get(count);
            x += xAdvance;
            if (x > limit) {
                run.width = x - run.x - xAdvance;
                break;
            }
            count++;
        }

        // The count - 1 glyphs that fit keep their advances, the last advance becomes the ink
        // width, and the string's advances follow without its entry 0. When not even one glyph
        // fits, the run holds only the string.
        if (count > 1) {
            run.glyphs.truncate(count - 1);
            run.xAdvances.truncate(count);
            this.adjustLastGlyph(fontData, run);
            if (truncateRun.xAdvances.size > 0) {
                run.xAdvances.addAll(truncateRun.xAdvances, 1, truncateRun.xAdvances.size - 1);
            }
        } else {
            run.glyphs.clear();
            run.xAdvances.clear();
            run.xAdvances.addAll(truncateRun.xAdvances);
            if (truncateRun.xAdvances.size > 0) {
                run.width += truncateRun.xAdvances.get(0);
            }
        }

        run.glyphs.addAll(truncateRun.glyphs);
        run.width += truncateWidth;
        glyphRunPool.free(truncateRun);
    }

    /**
     * Splits first at wrapIndex: glyphs before it stay in first, and the rest go to the returned
     * run. widthIndex is the advance index where the overflow was seen. When it lies past
     * wrapIndex, as it does when setText calls this, advances are subtracted until first.width
     * covers entries 0 to wrapIndex; adjustLastGlyph then trims the last entry to ink width.
     */
    private GlyphRun wrap(BitmapFontData fontData, GlyphRun first, Pool<GlyphRun> glyphRunPool, int wrapIndex, int widthIndex) {
        GlyphRun second = glyphRunPool.obtain();
        second.color.set(first.color);
        int glyphCount = first.glyphs.size;
        while (widthIndex < wrapIndex) {
            first.width += first.xAdvances.get(widthIndex++);
        }
        while (widthIndex > wrapIndex + 1) {
            first.width -= first.xAdvances.get(--widthIndex);
        }

        if (wrapIndex < glyphCount) {
            // 前 wrapIndex 个字形留在 first，其余移入 second
            Array<Glyph> secondGlyphs = second.glyphs;
            Array<Glyph> firstGlyphs = first.glyphs;
            // With five glyphs and wrapIndex 2, the head keeps glyphs 0 and 1 with entries 0 to 2.
            // The tail gets glyphs 2 to 4 with entry 0 and the old entries 3 to 5. The arrays are
            // swapped afterwards, so the tail reuses the original arrays and only the head is
            // copied.
            secondGlyphs.addAll(firstGlyphs, 0, wrapIndex);
            firstGlyphs.removeRange(0, wrapIndex - 1);
            first.glyphs = secondGlyphs;
            second.glyphs = firstGlyphs;
            FloatArray secondXAdvances = second.xAdvances;
            FloatArray firstXAdvances = first.xAdvances;
            secondXAdvances.addAll(firstXAdvances, 0, wrapIndex + 1);
            firstXAdvances.removeRange(1, wrapIndex);
            firstXAdvances.set(0, -firstGlyphs.first().xoffset * fontData.scaleX - fontData.padLeft);
            first.xAdvances = secondXAdvances;
            second.xAdvances = firstXAdvances;
        }

        if (wrapIndex == 0) {
            // first 中没有剩余字形
            glyphRunPool.free(first);
            runs.pop();
        } else
            adjustLastGlyph(fontData, first);

        return second;
    }

    /**
     * A single unbroken line gives 1, and text ending in a newline after some characters counts
     * one line more.
     */
    public int getLineNum() {
        return lineNum + 1;
    }

    public float getModkerning() {
        return modkerning;
    }

    /**
     *  行间距
     */
    public void setModLineHeight(float modLineHeight) {
        this.modLineHeight = modLineHeight;
    }

    public void setModkerning(float modkerning) {
        this.modkerning = modkerning;
    }

    @Override
    public void setText(BitmapFont font, CharSequence str) {
        this.setText(font, str, 0, str.length(), font.getColor(), 0.0F, Align.left, false, null);
    }

    @Override
    public void setText(BitmapFont font, CharSequence str, Color color, float targetWidth, int halign, boolean wrap) {
        this.setText(font, str, 0, str.length(), color, targetWidth, halign, wrap, null);
    }

    // 加入了字距 modkerning 和行距 modLineHeight
    @Override
    public void setText(BitmapFont font, CharSequence str, int start, int end, Color color, float targetWidth, int halign, boolean wrap, String truncate) {
        // Wrapping is on when truncate is given, or when wrap is asked for and targetWidth exceeds
        // three space advances. With spaceXadvance 10, a targetWidth of 30 or less lays the text
        // out without wrapping.
        wrap = truncate != null || wrap && targetWidth > font.getData().spaceXadvance * 3.0F;
        BitmapFontData fontData = font.getData();
        boolean markupEnabled = fontData.markupEnabled;
        Pool<GlyphRun> glyphRunPool = Pools.get(GlyphRun.class);
        Array<GlyphRun> runs = this.runs;
        glyphRunPool.freeAll(runs);
        runs.clear();
        Array<Color> colorStack = this.colorStack;
        colorStack.add(color);
        Pool<Color> colorPool = Pools.get(Color.class);
        Color runColor = color;
        Color nextColor = color;
        float x = 0.0F;
        float y = 0.0F;
        float maxWidth = 0.0F;
        int wrapLines = 0;
        int emptyLines = 0;
        int nextStart = start;

        // start marks the first character of the pending run and nextStart the scan position. A
        // run ends at a newline, an accepted colour tag or the end of the text.
        outer:
        while (true) {
            // 确定本段的结束位置 runEnd，-1 表示本段尚未结束
            int runEnd = -1;
            boolean markup = false;
            boolean newline = false;
            // At the end the pending run is flushed; start then equals end, so the next pass
            // breaks.
            if (nextStart == end) {
                if (start == end) break;
                runEnd = end;
            } else {
                char ch = str.charAt(nextStart++);
                if (ch == '\n') {
                    runEnd = nextStart - 1;
                    newline = true;
                } else if (ch == '[' && markupEnabled) {
                    // For "ab[RED]cd", the '[' at index 2 leaves nextStart at 3 and the parser
                    // returns 3. The run "ab" ends at 2, scanning resumes at 7, and the new colour
                    // applies from the next run on. A result of -1 leaves the '[' in the text.
                    int length = this.parseColorMarkup(str, nextStart, end, colorPool);
                    if (length >= 0) {
                        runEnd = nextStart - 1;
                        nextStart += length + 1;
                        nextColor = colorStack.peek();
                        markup = true;
                    } else if (length == -2) {
                        // 转义的 "[["
                        ++nextStart;
                        continue;
                    }
                }
            }

            if (runEnd != -1) {
                // An empty segment, such as one between two newlines or two tags, makes no run.
                if (runEnd != start) {
                    GlyphRun run = glyphRunPool.obtain();
                    run.color.set(runColor);
                    run.x = x;
                    run.y = y;
                    // markup is true when this run was cut by a colour tag, and it is passed on as
                    // startsWithWhitespace.
                    this.getGlyphs(str, fontData, start, runEnd, markup, run);
                    if (run.glyphs.size == 0) {
                        glyphRunPool.free(run);
                    } else {
                        runs.add(run);
                        FloatArray xAdvances = run.xAdvances;
                        float[] xAdvancesItems = xAdvances.items;
                        int n = xAdvances.size;

                        for(int ii = 0; ii < n; ii++) {
                            float xAdvance = xAdvancesItems[ii];
                            x += xAdvance;
                            // x is the pen position after entry ii. ii > 1 keeps at least one
                            // glyph on the line.
                            if (wrap && x > targetWidth && ii > 1) {
                                int wrapIndex = ii - 1;
                                float glyphWidth = (run.glyphs.get(wrapIndex).xoffset + run.glyphs.get(wrapIndex).width) * fontData.scaleX;
                                // The line breaks only if the ink of glyph ii - 1 passes
                                // targetWidth, not just its advance. At pen 92 with an ink extent
                                // of 7 and targetWidth 100 the line goes on, even though x is 102.
                                // The 1e-4 tolerance absorbs float error.
                                if (x - xAdvance + glyphWidth - 1.0e-4f > targetWidth) {
                                    if (truncate != null) {
                                        // Truncation ends the whole layout, so the remaining text
                                        // and any newline handling are skipped.
                                        this.truncate(fontData, run, targetWidth, truncate, ii, glyphRunPool);
                                        x = run.x + run.width;
                                        break outer;
                                    }

                                    int fontWrapIndex = fontData.getWrapIndex(run.glyphs, ii);
                                    // The font's break point is used unless it is 0 for a run at
                                    // the line start or lies past the glyphs. Otherwise the break
                                    // falls just before glyph ii - 1.
                                    if ((run.x != 0.0F || fontWrapIndex != 0) && fontWrapIndex < run.glyphs.size) {
                                        wrapIndex = fontWrapIndex;
                                    }

                                    GlyphRun next;
                                    // Index 0 moves the whole run to the next line, where its
                                    // width is measured again from 0.
                                    if (wrapIndex == 0) {
                                        next = run;
                                        run.width = 0.0F;
                                    } else {
                                        next = this.wrap(fontData, run, glyphRunPool, wrapIndex, ii);
                                        runs.add(next);
                                    }

                                    // run is still the head here, or has width 0 when the whole
                                    // run moved, so its right edge is this line's width.
                                    maxWidth = Math.max(maxWidth, run.x + run.width);
                                    y += fontData.down - modLineHeight;
                                    ++wrapLines;
                                    next.x = 0.0F;
                                    next.y = y;
                                    FloatArray nextXAdvances = next.xAdvances;
                                    n = nextXAdvances.size;
                                    xAdvancesItems = nextXAdvances.items;
                                    run = next;
                                    // Setting ii to -1 restarts the loop at entry 0 of the moved
                                    // run with x at 0. n and xAdvancesItems now point at that
                                    // run's advances, so it can wrap again.
                                    ii = -1;
                                    x = 0.0F;
                                    continue;
                                }
                            }
                            run.width += xAdvance;
                        }
                    }
                }

                if (newline) {
                    maxWidth = Math.max(maxWidth, x);
                    float down = fontData.down;
                    // A blank line moves y by blankLineScale times down and counts as empty; a
                    // line with text counts like a wrap.
                    if (runEnd == start) {
                        down *= fontData.blankLineScale;
                        ++emptyLines;
                    } else {
                        ++wrapLines;
                    }

                    y = y + down - modLineHeight;
                    x = 0.0F;
                }
                start = nextStart;
                runColor = nextColor;
            }
        }

        maxWidth = Math.max(maxWidth, x);
        int colorStackSize = colorStack.size;

        // Index 0 is the caller's colour, so freeing starts at 1. Colours left by unclosed tags
        // are freed here too.
        for(int j = 1; j < colorStackSize; ++j) {
            colorPool.free(colorStack.get(j));
        }

        colorStack.clear();
        // Runs sharing a y form one line, which is shifted by the unused width, or half of it.
        if ((halign & Align.left) == 0) {
            boolean center = (halign & Align.center) != 0;
            int runCount = runs.size;
            float lineWidth = 0.0F;
            // Integer.MIN_VALUE makes the first run start a line, and the shift loop then has
            // nothing to move.
            float lineY = Integer.MIN_VALUE;
            int lineStart = 0;

            for(int i = 0; i < runCount; ++i) {
                GlyphRun run = runs.get(i);
                if (run.y != lineY) {
                    float shift = targetWidth - lineWidth;
                    if (center) {
                        shift /= 2.0F;
                    }

                    while(lineStart < i) {
                        runs.get(lineStart++).x += shift;
                    }

                    lineY = run.y;
                    lineWidth = 0.0F;
                }

                lineWidth += run.width;
            }

            // The last line is shifted here, since no later run starts a new one.
            float shift = targetWidth - lineWidth;
            if (center) {
                shift /= 2.0F;
            }

            while(lineStart < runCount) {
                runs.get(lineStart++).x += shift;
            }
        }

        this.width = maxWidth;
        int lines = wrapLines + emptyLines;
        // Height is capHeight for the first line, plus lineHeight per break (scaled by
        // blankLineScale for blank lines), plus modLineHeight per break. For 2 wrapped lines and 1
        // blank line with capHeight 20, lineHeight 30, blankLineScale 1 and modLineHeight 5, that
        // is 15 + 20 + 60 + 30 = 125.
        float lineHeight = lines * modLineHeight + fontData.capHeight;
        lineHeight += (float)wrapLines * fontData.lineHeight;
        lineHeight += (float)emptyLines * fontData.lineHeight * fontData.blankLineScale;
        this.height = lineHeight;
        this.lineNum = lines;
    }
}

/*
 * Draws non-negative long numbers as rows of digit images with a libGDX SpriteBatch, tinted by r,
 * g, b, alpha and scaled by scaleX and scaleY. SetIntegerToLetterMap first links each digit to a
 * Letter glyph. A Split method then breaks a number into digits, least significant first, into
 * number_array and adds their widths to all_letter_width. A Draw method walks that list backwards
 * and uses the total width to align the row LEFT, CENTER or RIGHT inside a box. The lists and the
 * width add up across calls, and nothing in the Draw wrappers clears them, so ClearNumberArray
 * (and ClearResultsNumberArray for grouped output) must run between numbers.
 */
package com.zenvonia.shootbubble.font;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数字字体处理类，支持color,alpha
 *
 */

public class NumberClass {

    /**
     * Chooses where a row sits inside the split_char_gap box; LEFT, like any value other than
     * CENTER or RIGHT, leaves the start x as given.
     */
    public static enum HAlignment {
        /**
         * font-horizontal-align: left
         */
        LEFT,
        /**
         * font-horizontal-align: center
         */
        CENTER,
        /**
         * font-horizontal-align: right
         */
        RIGHT,
    }


    /**
     * Digits of every number split since the last clear, least significant first, so 305 is stored
     * as 5, 0, 3.
     */
    private ArrayList<Integer> number_array = null;
    /**
     * number_array with a -1 marker inserted before every third digit, filled by TransferResults
     * and read only by DrawFontWithDot.
     */
    private ArrayList<Integer> resultsArray = null;
    /**
     * Digit-to-glyph lookup; a digit with no entry adds no width and is skipped when drawing.
     */
    private HashMap<Integer, Letter> IntegetToLetterMap = null;
    /**
     * Running sum of glyph widths for the digits split so far, scaled by scaleX except in
     * SplitCompleteNumber; the alignment math reads it, and only the Clear methods and
     * GetNumberWidth reset it.
     */
    private float all_letter_width = 0.0f;
    /**
     * Public so callers can read it after DrawCenterFont, when it holds the x just past the last
     * glyph drawn.
     */
    public float begin_draw_x;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    //字体的颜色值
    public float r, g, b, alpha;
    public float width;


    /**
     * Starts with an opaque white tint and a scale of 1, so glyphs draw in their own colours at
     * their own size.
     */
    public NumberClass() {
        super();
        this.number_array = new ArrayList<Integer>();
        this.resultsArray = new ArrayList<Integer>();
        this.IntegetToLetterMap = new HashMap<Integer, Letter>();
        //初始化为白色
        this.r = 1f;
        this.g = 1f;
        this.b = 1f;
        this.alpha = 1f;
        width = 0f;
    }


    /**
     * Also zeroes width; alpha is not clamped here but at draw time, when the field itself is
     * pulled into 0..1.
     */
    public void SetRGB(float r, float g, float b, float alpha) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.alpha = alpha;
        this.width = 0f;
    }

    public void SetAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Split methods multiply widths by scaleX as they add them, so set the scale before splitting,
     * or the stored total keeps the old scale.
     */
    public void SetScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Pairs array[i] with array_letter[i]; if the lengths differ the old map is kept unchanged,
     * otherwise it is cleared first, and a repeated key keeps the later letter.
     */
    public void SetIntegerToLetterMap(int[] array, Letter[] array_letter) {
        if (array.length != array_letter.length) {
            return;
        }
        this.IntegetToLetterMap.clear();
        for (int i = 0; i < array.length; i++) {
            this.IntegetToLetterMap.put(array[i],
                    array_letter[i]);
        }
    }

    /**
     * 根据int这个key值返回字母，如果没有则为空
     *
     * @param key 数字
     * @return 对应的字母，没有则为null
     */

    public Letter GetLetterFronInteger(int key) {
        if (this.IntegetToLetterMap.containsKey(key)) {
            return this.IntegetToLetterMap.get(key);
        }
        return null;

    }

    /**
     * Negative numbers add nothing. Zero needs its own case because the loop would not run for it,
     * and it needs a letter mapped to 0. Example: 305 pushes 5, 0, 3 and adds the scaled widths of
     * those three glyphs.
     */
    public void SplitNumber(long number) {
        if (number < 0) {
            return;
        }
        if (number == 0) {
            this.number_array.add(0);
            this.all_letter_width += this.IntegetToLetterMap.get(0).width * this.scaleX;
            return;
        }
        long number_process = number;
        int residual = 0;
        while (number_process != 0) {
            residual = (int) (number_process % 10);
            this.number_array.add(residual);
            if (this.IntegetToLetterMap.containsKey(residual)) {
                this.all_letter_width += this.IntegetToLetterMap.get(residual).width * this.scaleX;
            }
            number_process = number_process / 10;
        }
    }

    /**
     * Same digit split as SplitNumber, but it adds raw glyph widths with no scaleX factor.
     */
    public void SplitCompleteNumber(long number) {
        if (number < 0) {
            return;
        }
        if (number == 0) {
            this.number_array.add(0);
            this.all_letter_width += (float) this.IntegetToLetterMap.get(0).width;
            return;
        }
        long number_process = number;
        int residual = 0;
        while (number_process != 0) {
            residual = (int) (number_process % 10);
            this.number_array.add(residual);
            if (this.IntegetToLetterMap.containsKey(residual)) {
                this.all_letter_width += (float) this.IntegetToLetterMap.get(residual).width;
            }
            number_process = number_process / 10;
        }
    }

    /**
     * Like SplitNumber, but the total also counts the prefix image and its margin, both scaled, so
     * alignment in DrawFontWithTexture covers the whole row.
     */
    public void SplitNumberWithTexture(long number, float dot_margin, TextureRegion dot_region) {
        if (number < 0) {
            return;
        }
        if (number == 0) {
            this.number_array.add(0);
            this.all_letter_width += this.IntegetToLetterMap.get(0).width * this.scaleX;
            return;
        }

        long number_process = number;
        int residual = 0;
        while (number_process != 0) {
            residual = (int) (number_process % 10);
            this.number_array.add(residual);
            if (this.IntegetToLetterMap.containsKey(residual)) {
                this.all_letter_width += this.IntegetToLetterMap.get(residual).width * this.scaleX;
            }
            number_process = number_process / 10;
        }
        if (dot_region != null) {
            this.all_letter_width += dot_region.getRegionWidth() * this.scaleX + dot_margin * this.scaleX;
        }

    }


    /**
     * 进行绘制，以begin_y为垂直中心
     *
     * @param draw_batch     :绘制
     * @param number         输入数字
     * @param begin_x        开始坐标
     * @param begin_y        开始坐标
     * @param split_char_gap :用于水平对齐的区域宽度
     * @param halign         对齐方式
     */
    public void DrawCenterWrapped(SpriteBatch draw_batch, long number, float begin_x, float begin_y, float split_char_gap, HAlignment halign) {
        // Appends to whatever number_array already holds; without a prior clear, the old digits
        // are drawn first.
        this.SplitNumber(number);
        this.DrawCenterFont(draw_batch, begin_x, begin_y, split_char_gap, halign);
    }

    public void DrawWrapped(SpriteBatch draw_batch, long number, float begin_x, float begin_y, float split_char_gap, HAlignment halign) {
        this.SplitNumber(number);
        this.DrawFont(draw_batch, begin_x, begin_y, split_char_gap, halign);
    }

    public void DrawWrappedNotWithAlpha(SpriteBatch draw_batch, long number, float begin_x, float begin_y, float split_char_gap, HAlignment halign) {
        this.SplitNumber(number);
        this.DrawFontNotWithAlpha(draw_batch, begin_x, begin_y, split_char_gap, halign);
    }

    /**
     * TransferResults must run after the split and before drawing, because DrawFontWithDot reads
     * only resultsArray, which also builds up until ClearResultsNumberArray.
     */
    public void DrawWrappedWithDot(SpriteBatch draw_batch, long number, float begin_x, float begin_y, float split_char_gap, HAlignment halign, float top_line, TextureRegion dm) {
        this.SplitNumber(number);
        TransferResults();
        this.DrawFontWithDot(draw_batch, begin_x, begin_y, split_char_gap, halign, top_line, dm);
    }

    public void DrawWrappedWithTexture(SpriteBatch draw_batch, long number, float begin_x, float begin_y, float split_char_gap, float dot_margin, HAlignment halign, TextureRegion dm) {
        // Use with DrawFontWithTexture so the width it aligns by includes the prefix image.
        this.SplitNumberWithTexture(number, dot_margin, dm);
        this.DrawFontWithTexture(draw_batch, begin_x, begin_y, split_char_gap, dot_margin, halign, dm);
    }

    public void DrawWapped(SpriteBatch draw_batch, long number, float begin_x, float begin_y, float split_char_gap, HAlignment halign, float top_line) {
        this.SplitNumber(number);
        this.DrawFontWith(draw_batch, begin_x, begin_y, split_char_gap, halign, top_line);
    }

    public void DrawWappedWithXY(SpriteBatch draw_batch, long number, float begin_x, float begin_y, float split_char_gap, HAlignment halign, float top_origin, float top_line) {
        this.SplitNumber(number);
        this.DrawFontWithXY(draw_batch, begin_x, begin_y, split_char_gap, halign, top_origin, top_line);
    }

    public void DrawWappedWithXYRight(SpriteBatch draw_batch, long number, float begin_x, float begin_y, float split_char_gap, float top_origin, float top_line) {
        this.SplitNumber(number);
        this.DrawFontWithXYRight(draw_batch, begin_x, begin_y, split_char_gap, top_origin, top_line);
    }


    /**
     * Resets only the width, so the digits are still appended to number_array. Widths are
     * unscaled: with 20-unit glyphs, 42 gives 40.
     */
    public float GetNumberWidth(long number) {
        this.all_letter_width = 0.0f;
        this.SplitCompleteNumber(number);
        return this.all_letter_width;
    }


    public void DrawCenterFont(SpriteBatch spritebatch, float begin_x, float begin_y, float split_char_gap, HAlignment halign) {

        // Example: begin_x 100, gap 200, total width 60 gives CENTER 100 + 70 = 170 and RIGHT 100
        // + 200 - 60 = 240.
        this.begin_draw_x = 0f;
        if (halign == HAlignment.CENTER) {
            this.begin_draw_x = begin_x + (split_char_gap - this.all_letter_width) / 2;
        } else if (halign == HAlignment.RIGHT) {
            this.begin_draw_x = begin_x + split_char_gap - this.all_letter_width;
        } else {
            this.begin_draw_x = begin_x;
        }

        // Walks backwards because the list is least significant first, so the leading digit is
        // drawn leftmost.
        for (int i = this.number_array.size() - 1; i >= 0; i--) {
            if (this.IntegetToLetterMap.containsKey(this.number_array.get(i))) {
                Letter letter = this.IntegetToLetterMap.get(this.number_array.get(i));
                if (letter.textureRegion != null) {
                    // Clamps the alpha field in place, so a value set outside 0..1 stays clamped
                    // for later draws.
                    if (this.alpha <= 0) this.alpha = 0;
                    if (this.alpha >= 1) this.alpha = 1;
                    spritebatch.setColor(this.r, this.g, this.b, this.alpha);
                    // Centres each glyph on begin_y: its bottom sits half its scaled height below
                    // it.
                    spritebatch.draw(letter.textureRegion,
                            this.begin_draw_x,
                            begin_y - letter.height * this.scaleY / 2,
                            letter.width * this.scaleX,
                            letter.height * this.scaleY);
                    // Restores white so later draws on the same batch are not tinted.
                    spritebatch.setColor(1f, 1f, 1f, 1f);
                }
                // Advances even when the glyph has no texture region, leaving a blank the width of
                // that letter.
                this.begin_draw_x += letter.width * this.scaleX;
            }
        }
    }


    /**
     * Never calls setColor, so glyphs take whatever colour the batch already has; begin_y is the
     * bottom edge of each glyph.
     */
    public void DrawFontNotWithAlpha(SpriteBatch draw_batch, float begin_x, float begin_y, float split_char_gap, HAlignment halign) {
            /*不带透明度绘制*/
        if (halign == HAlignment.CENTER) {
            begin_x = begin_x + (split_char_gap - this.all_letter_width) / 2;
        } else if (halign == HAlignment.RIGHT) {
            begin_x = begin_x + split_char_gap - this.all_letter_width;
        }

        Letter temp_letter = null;
        for (int i = this.number_array.size() - 1; i >= 0; i--) {
            if (this.IntegetToLetterMap.containsKey(this.number_array.get(i))) {
                temp_letter = this.IntegetToLetterMap.get(this.number_array.get(i));
                if (temp_letter.textureRegion != null) {
                    if (this.alpha <= 0) this.alpha = 0;
                    if (this.alpha >= 1) this.alpha = 1;
                    draw_batch.draw(temp_letter.textureRegion, begin_x, begin_y, temp_letter.width * this.scaleX, temp_letter.height * this.scaleY);
                }
                begin_x += temp_letter.width * this.scaleX;
            }
        }
    }

    /**
     * Same placement as DrawCenterFont, but begin_y is the bottom edge of each glyph rather than
     * its centre.
     */
    public void DrawFont(SpriteBatch draw_batch, float begin_x, float begin_y, float split_char_gap, HAlignment halign) {
        if (halign == HAlignment.CENTER) {
            begin_x = begin_x + (split_char_gap - this.all_letter_width) / 2;
        } else if (halign == HAlignment.RIGHT) {
            begin_x = begin_x + split_char_gap - this.all_letter_width;
        }

        Letter temp_letter = null;
        for (int i = this.number_array.size() - 1; i >= 0; i--) {
            if (this.IntegetToLetterMap.containsKey(this.number_array.get(i))) {
                temp_letter = this.IntegetToLetterMap.get(this.number_array.get(i));
                if (temp_letter.textureRegion != null) {
                    if (this.alpha <= 0) this.alpha = 0;
                    if (this.alpha >= 1) this.alpha = 1;
                    draw_batch.setColor(this.r, this.g, this.b, this.alpha);
                    draw_batch.draw(temp_letter.textureRegion, begin_x,
                            begin_y,
                            temp_letter.width * this.scaleX,
                            temp_letter.height * this.scaleY);
                    draw_batch.setColor(1f, 1f, 1f, 1f);
                }
                begin_x += temp_letter.width * this.scaleX;
            }
        }
    }

    /**
     * Example: 12345 is stored as 5,4,3,2,1 and becomes 5,4,3,-1,2,1; read backwards that is 12,
     * marker, 345. It appends without clearing resultsArray.
     */
    public void TransferResults() {
        for (int i = 0; i < this.number_array.size(); i++) {
            if ((i % 3 == 0) && (i != 0)) {
                this.resultsArray.add(-1);
                this.resultsArray.add(this.number_array.get(i));
            } else {
                this.resultsArray.add(this.number_array.get(i));
            }

        }
    }

    /**
     * 带有符号字体的绘制
     */

    public void DrawFontWithTexture(SpriteBatch draw_batch, float begin_x, float begin_y, float split_char_gap, float dot_magrin, HAlignment halign, TextureRegion dm) {

        // all_letter_width includes the prefix image only if the number was split with
        // SplitNumberWithTexture.
        if (halign == HAlignment.CENTER) {
            begin_x = begin_x + (split_char_gap - this.all_letter_width) / 2;
        } else if (halign == HAlignment.RIGHT) {
            begin_x = begin_x + split_char_gap - this.all_letter_width;
        }

        Letter temp_letter = null;
        // The tint is set once before the prefix and the digits, so it covers the whole row; it is
        // reset to white at the end.
        draw_batch.setColor(this.r, this.g, this.b, this.alpha);
        // The prefix image goes left of the digits, and the digits then start after its scaled
        // width plus the scaled margin.
        if (dm != null) {
            draw_batch.draw(dm,
                    begin_x,
                    begin_y,
                    dm.getRegionWidth() * this.scaleX,
                    dm.getRegionHeight() * this.scaleY);
            begin_x += dm.getRegionWidth() * this.scaleX + dot_magrin * this.scaleX;
        }

        for (int i = this.number_array.size() - 1; i >= 0; i--) {
            if (this.IntegetToLetterMap.containsKey(this.number_array.get(i))) {
                temp_letter = this.IntegetToLetterMap.get(this.number_array.get(i));
                if (temp_letter.textureRegion != null) {
                    if (this.alpha <= 0) this.alpha = 0;
                    if (this.alpha >= 1) this.alpha = 1;
                    draw_batch.draw(temp_letter.textureRegion,
                            begin_x,
                            begin_y,
                            temp_letter.width * this.scaleX,
                            temp_letter.height * this.scaleY);
                }
                begin_x += temp_letter.width * this.scaleX;
            }
        }
        draw_batch.setColor(1f, 1f, 1f, 1f);
    }

    /**
     * 带有参考点的绘制，每三位数字之间插入分隔符
     */

    public void DrawFontWithDot(SpriteBatch draw_batch, float begin_x, float begin_y, float split_char_gap, HAlignment halign, float top_line, TextureRegion dm) {

        // Counts separators to match TransferResults: 4 to 6 digits give 1, 7 to 9 give 2.
        // Example: size 6 gives 6/3 - 1 = 1, size 7 gives 7/3 = 2.
        int dm_number = 0;
        if (this.number_array.size() <= 3) {
            dm_number = 0;
        } else {
            if (this.number_array.size() % 3 == 0) {
                dm_number = this.number_array.size() / 3 - 1;
            } else {
                dm_number = this.number_array.size() / 3;
            }
        }

        // Kept in a local so the separators widen only this alignment and all_letter_width is left
        // as it was.
        float all_length = this.all_letter_width;
        if (dm != null) {
            all_length += dm_number * dm.getRegionWidth() * this.scaleX;
        }

        if (halign == HAlignment.CENTER) {
            begin_x = begin_x + (split_char_gap - all_length) / 2;
        } else if (halign == HAlignment.RIGHT) {
            begin_x = begin_x + split_char_gap - all_length;
        }

        Letter temp_letter = null;
        // Walks resultsArray backwards; a -1 entry is drawn as the separator unless -1 is itself
        // mapped to a letter.
        for (int i = this.resultsArray.size() - 1; i >= 0; i--) {
            if (this.IntegetToLetterMap.containsKey(this.resultsArray.get(i))) {

                temp_letter = this.IntegetToLetterMap.get(this.resultsArray.get(i));
                if (temp_letter.textureRegion != null) {
                    if (this.alpha <= 0) this.alpha = 0;
                    if (this.alpha >= 1) this.alpha = 1;
                    draw_batch.setColor(this.r, this.g, this.b, this.alpha);
                    // Scales the offset from top_line by scaleY and centres the glyph on it.
                    // Example: top_line 800, begin_y 700, scaleY 0.5, height 40 gives 800 - (50 +
                    // 10) = 740.
                    draw_batch.draw(temp_letter.textureRegion, begin_x,
                            top_line - ((top_line - begin_y) * scaleY + temp_letter.height * this.scaleY / 2),
                            temp_letter.width * this.scaleX,
                            temp_letter.height * this.scaleY);
                    draw_batch.setColor(1f, 1f, 1f, 1f);
                }
                begin_x += temp_letter.width * this.scaleX;
            } else {
                if (this.resultsArray.get(i) == -1) {
                    if (dm != null) {
                        // The separator is placed half its own scaled height lower than a glyph
                        // centred there, then 5 more units down.
                        draw_batch.draw(dm,
                                begin_x,
                                top_line - ((top_line - begin_y) * scaleY + dm.getRegionHeight() * this.scaleY / 2) - dm.getRegionHeight() * this.scaleY / 2 - 5,
                                dm.getRegionWidth() * this.scaleX,
                                dm.getRegionHeight() * this.scaleY);
                        // Space for a separator is kept only when a separator image is given.
                        begin_x += dm.getRegionWidth() * this.scaleX;
                    }

                }
            }
        }
    }


    /**
     * 带有参考点的绘制
     */

    public void DrawFontWith(SpriteBatch draw_batch, float begin_x, float begin_y, float split_char_gap, HAlignment halign, float top_line) {

        // Places glyphs like DrawFontWithDot but with no separators, aligning by all_letter_width
        // alone.
        if (halign == HAlignment.CENTER) {
            begin_x = begin_x + (split_char_gap - this.all_letter_width) / 2;
        } else if (halign == HAlignment.RIGHT) {
            begin_x = begin_x + split_char_gap - this.all_letter_width;
        }

        Letter temp_letter = null;
        for (int i = this.number_array.size() - 1; i >= 0; i--) {
            if (this.IntegetToLetterMap.containsKey(this.number_array.get(i))) {
                temp_letter = this.IntegetToLetterMap.get(this.number_array.get(i));
                if (temp_letter.textureRegion != null) {
                    if (this.alpha <= 0) this.alpha = 0;
                    if (this.alpha >= 1) this.alpha = 1;
                    draw_batch.setColor(this.r, this.g, this.b, this.alpha);
                    draw_batch.draw(temp_letter.textureRegion,
                            begin_x,
                            top_line - ((top_line - begin_y) * scaleY + temp_letter.height * this.scaleY / 2),
                            temp_letter.width * this.scaleX,
                            temp_letter.height * this.scaleY);
                    draw_batch.setColor(1f, 1f, 1f, 1f);
                }
                begin_x += temp_letter.width * this.scaleX;
            }
        }
    }

    /**
     * 带有参考值的绘制
     */

    public void DrawFontWithXY(SpriteBatch draw_batch, float begin_x, float begin_y, float split_char_gap, HAlignment halign, float top_origin, float top_line) {

        // Scales the start x about top_origin by scaleX, with no alignment step. Example:
        // top_origin 0, begin_x 200, scaleX 0.5 gives 100.
        begin_x = top_origin + (begin_x - top_origin) * scaleX;

        Letter temp_letter = null;
        for (int i = this.number_array.size() - 1; i >= 0; i--) {
            if (this.IntegetToLetterMap.containsKey(this.number_array.get(i))) {
                temp_letter = this.IntegetToLetterMap.get(this.number_array.get(i));
                if (temp_letter.textureRegion != null) {
                    if (this.alpha <= 0) this.alpha = 0;
                    if (this.alpha >= 1) this.alpha = 1;
                    draw_batch.setColor(this.r, this.g, this.b, this.alpha);
                    draw_batch.draw(temp_letter.textureRegion,
                            begin_x,
                            top_line - ((top_line - begin_y) * scaleY + temp_letter.height * this.scaleY / 2),
                            temp_letter.width * this.scaleX,
                            temp_letter.height * this.scaleY);
                    draw_batch.setColor(1f, 1f, 1f, 1f);
                }
                begin_x += temp_letter.width * this.scaleX;
            }
        }
    }


    public void DrawFontWithXYRight(SpriteBatch draw_batch, float begin_x, float begin_y, float split_char_gap, float top_origin, float top_line) {

        // Same scaling about top_origin; here the result is where the ones digit is drawn.
        begin_x = top_origin + (begin_x - top_origin) * scaleX;

        Letter temp_letter = null;
        // Walks forwards, from ones digit to leading digit, so the row grows to the left of
        // begin_x.
        for (int i = 0; i < this.number_array.size(); i++) {
            if (this.IntegetToLetterMap.containsKey(this.number_array.get(i))) {
                temp_letter = this.IntegetToLetterMap.get(this.number_array.get(i));
                if (temp_letter.textureRegion != null) {
                    if (this.alpha <= 0) this.alpha = 0;
                    if (this.alpha >= 1) this.alpha = 1;
                    draw_batch.setColor(this.r, this.g, this.b, this.alpha);
                    // Glyphs for the digit 1 are drawn 5 units to the right of their slot; the
                    // step at the end of the loop is unchanged.
                    if (this.number_array.get(i).intValue() == 1) {
                        draw_batch.draw(temp_letter.textureRegion,
                                begin_x + 5,
                                top_line - ((top_line - begin_y) * scaleY + temp_letter.height * this.scaleY / 2),
                                temp_letter.width * this.scaleX,
                                temp_letter.height * this.scaleY);
                    } else {
                        draw_batch.draw(temp_letter.textureRegion,
                                begin_x,
                                top_line - ((top_line - begin_y) * scaleY + temp_letter.height * this.scaleY / 2),
                                temp_letter.width * this.scaleX,
                                temp_letter.height * this.scaleY);
                    }

                    draw_batch.setColor(1f, 1f, 1f, 1f);
                }
                // Each later, more significant digit is placed this glyph's scaled width further
                // left.
                begin_x -= temp_letter.width * this.scaleX;
            }
        }
    }


    /**
     * Zeroes the width too, so the next split starts a fresh number; call it before each new
     * number is drawn.
     */
    public void ClearNumberArray() {
        this.all_letter_width = 0.0f;
        if (this.number_array != null) {
            this.number_array.clear();
        }
    }

    /**
     * Also zeroes all_letter_width but leaves number_array, so call ClearNumberArray as well when
     * a whole number is reset.
     */
    public void ClearResultsNumberArray() {
        this.all_letter_width = 0.0f;
        if (this.resultsArray != null) {
            this.resultsArray.clear();
        }
    }


}

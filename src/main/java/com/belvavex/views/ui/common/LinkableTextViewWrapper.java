/*
 * Turns chosen words of a TextView into clickable, colored, non-underlined links whose taps report
 * the linked text to onLinkClicked. Callers set keywords with addKeywordsToMatch and then call
 * wrap. In PREFIX mode, words in the text starting with a keyword are linked. In TEXT mode, the
 * keywords themselves are linked.
 */
package com.belvavex.views.ui.common;

import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is used to create an textview with hyperlink that is congigurable to prevent link collide.
 */

public abstract class LinkableTextViewWrapper {

    private final byte mMode;
    private int mColor = 0;

    /**
     * Must be a mode defined in LinkableTextViewWrapper.MODE
     *
     * @param mode
     */
    public LinkableTextViewWrapper(byte mode) {
        mMode = mode;
    }
    public LinkableTextViewWrapper() { this(MODE.TEXT); }

    /**
     * Strings for matching
     */
    private String[] mKeywords;

    public void addKeywordsToMatch(String... keywords) {
        // Replaces any earlier keywords. Calling with no arguments gives an empty array, so wrap
        // does not throw but links nothing.
        mKeywords = keywords;
    }


    public abstract void onLinkClicked(String word);


    public void setColor(int color) {
        mColor = color;
    }

    public void wrap(TextView tv) {

        if (mKeywords == null) {
            throw new RuntimeException("Prefixes must be added to match with the text in LinkableTextViewWrapper");
        }

        List<String> matches = new ArrayList<>();

        if (mMode == MODE.PREFIX) {
            String completeString = tv.getText().toString();
            // Splits on single spaces only, so punctuation stays attached and a word like "#tag,"
            // is matched whole.
            String[] words = completeString.split(" ");

            for (String word : words) {
                for (String prefix : mKeywords) {
                    // A word matching two prefixes is added twice and so links two occurrences.
                    if (word.startsWith(prefix)) {
                        matches.add(word);
                    }
                }
            }
        } else if (mMode == MODE.TEXT) {
            Collections.addAll(matches, mKeywords);
        }

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(tv.getText().toString());
        for (String word : matches) {
            // Each match links its first occurrence that no earlier match has linked, so a repeated
            // word links its next occurrence.
            int startIndex = spannable.toString().indexOf(word);
            // Occurrences already covered by a link are skipped. For "see #a and #a" with prefix
            // "#", the first "#a" links 4 to 6 and the second skips 4 and links 11 to 13.
            while (startIndex >= 0 && spannable.getSpans(startIndex, startIndex + word.length(), ClickableSpan.class).length > 0)
                startIndex = spannable.toString().indexOf(word, startIndex + 1);
            if (startIndex >= 0) {
                spannable.setSpan(getClickableSpan(), startIndex, startIndex + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }
        tv.setText(spannable);
        // Without LinkMovementMethod the spans draw but taps never reach onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public ClickableSpan getClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Spanned s = (Spanned) ((TextView) widget).getText();
                // The span reads its own current bounds from the widget's text, so the reported
                // word is whatever text the span covers at tap time.
                onLinkClicked(s.subSequence(s.getSpanStart(this), s.getSpanEnd(this)).toString());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link style with mColor, which is 0 unless setColor was
                // called.
                ds.setUnderlineText(false);
                ds.setColor(mColor);
            }
        };
    }

    public static class MODE {
        public static final byte PREFIX = 0;
        public static final byte TEXT = 1;
    }

}

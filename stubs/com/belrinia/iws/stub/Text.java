/*
 * Part of the stand-in for the remote essay-analysis service: the word and sentence splitting
 * that its services share.
 */
package com.belrinia.iws.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Text {

  static final Pattern WORD = Pattern.compile("\\p{L}+(?:'\\p{L}+)*|\\d+");
  static final Pattern SENTENCE_END = Pattern.compile("[.!?]");

  /** The words of the text in order, each with its offset. */
  static List<MatchResult> words(String text) {
    List<MatchResult> words = new ArrayList<MatchResult>();
    if (text != null) {
      Matcher m = WORD.matcher(text);
      while (m.find())
        words.add(m.toMatchResult());
    }
    return words;
  }

  /** The first word of each sentence: the text's first word and each word after a . ! or ? */
  static List<MatchResult> sentenceStarts(String text) {
    List<MatchResult> starts = new ArrayList<MatchResult>();
    int end = -1;
    for (MatchResult word : words(text)) {
      if (end < 0 || SENTENCE_END.matcher(text.substring(end, word.start())).find())
        starts.add(word);
      end = word.end();
    }
    return starts;
  }

  /** How often each word of the list occurs in the text, case ignored; 0 for those absent. */
  static int[] counts(String text, String[] list) {
    int[] counts = new int[list.length];
    for (MatchResult word : words(text))
      for (int i = 0; i < list.length; i++)
        if (list[i].equalsIgnoreCase(word.group()))
          counts[i]++;
    return counts;
  }

  static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  static boolean same(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }
}

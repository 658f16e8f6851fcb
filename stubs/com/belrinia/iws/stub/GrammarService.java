/*
 * Stand-in for the remote grammar service, served by Axis's SimpleAxisServer (see
 * stubs/server-config.wsdd). It runs a few simple rules of its own over the essay.
 */
package com.belrinia.iws.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;

import com.belrinia.iws.GrammarFeedback;
import com.belrinia.iws.GrammarRequest;
import com.belrinia.iws.GrammarResult;

public class GrammarService {

  static final int REPEATED_WORD = 1, SENTENCE_START = 2, LOWER_CASE_I = 3;
  private static final String[] LABELS = { null, "Repeated word", "Sentence start",
      "Lower-case i" };
  private static final String[] DESCRIPTIONS = { null,
      "The same word is written twice in a row.",
      "The sentence starts with a lower-case letter.",
      "The pronoun I is written in lower case." };
  private static final String[] ADVICE = { null, "Delete one of the two words.",
      "Begin each sentence with a capital letter.", "Write the pronoun as a capital I." };

  /** The label of a rule of this service, or null for an ID that it has no rule for. */
  static String label(int ruleClassID) {
    return ruleClassID > 0 && ruleClassID < LABELS.length ? LABELS[ruleClassID] : null;
  }

  public GrammarResult getGrammar(GrammarRequest req) {
    GrammarResult result = new GrammarResult();
    result.setResultCode("OK");
    result.setStudentID(req.getStudentID());
    result.setEssayResponseID(req.getEssayResponseID());
    result.setLang(req.getLang());
    if (req.getReturnEssay() == 1)
      result.setEssayText(req.getEssayText());
    result.setAnalyzerID(req.getAnalyzerID());
    result.setEngineID(req.getEngineID());
    result.setRules(req.getRules());

    String text = req.getEssayText();
    List<MatchResult> words = Text.words(text);
    List<GrammarFeedback> feedback = new ArrayList<GrammarFeedback>();
    if (runs(req.getRules(), REPEATED_WORD)) {
      for (int i = 1; i < words.size(); i++) {
        MatchResult first = words.get(i - 1), second = words.get(i);
        if (first.group().equalsIgnoreCase(second.group())
            && text.substring(first.end(), second.start()).trim().length() == 0)
          feedback.add(feedback(REPEATED_WORD, first.start(), second.end(), first.group()));
      }
    }
    if (runs(req.getRules(), SENTENCE_START)) {
      for (MatchResult start : Text.sentenceStarts(text)) {
        String word = start.group();
        if (Character.isLowerCase(word.charAt(0)))
          feedback.add(feedback(SENTENCE_START, start.start(), start.end(),
              Character.toUpperCase(word.charAt(0)) + word.substring(1)));
      }
    }
    if (runs(req.getRules(), LOWER_CASE_I)) {
      for (MatchResult word : words)
        if (word.group().equals("i"))
          feedback.add(feedback(LOWER_CASE_I, word.start(), word.end(), "I"));
    }
    result.setFeedback(feedback.toArray(new GrammarFeedback[0]));
    return result;
  }

  /** Every rule runs when the request names none. */
  private static boolean runs(int[] rules, int ruleClassID) {
    if (rules == null || rules.length == 0)
      return true;
    for (int rule : rules)
      if (rule == ruleClassID)
        return true;
    return false;
  }

  private static GrammarFeedback feedback(int ruleClassID, int start, int end, String suggestion) {
    return new GrammarFeedback(ruleClassID, start, end - start, start, end - start,
        new String[] { suggestion }, 0, 0, new String[0], ADVICE[ruleClassID],
        LABELS[ruleClassID], DESCRIPTIONS[ruleClassID]);
  }
}

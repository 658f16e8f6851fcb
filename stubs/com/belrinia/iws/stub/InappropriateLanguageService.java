/*
 * Stand-in for the remote inappropriate-language service, served by Axis's SimpleAxisServer (see
 * stubs/server-config.wsdd). It reports each word of its list that the essay holds, with its count.
 */
package com.belrinia.iws.stub;

import java.util.ArrayList;
import java.util.List;

import com.belrinia.iws.InappropriateLanguageRequest;
import com.belrinia.iws.InappropriateLanguageResult;
import com.belrinia.iws.InappropriateWord;

public class InappropriateLanguageService {

  static final String[] INAPPROPRIATE_WORDS = { "damn", "hell", "crap", "stupid", "idiot",
      "dumb", "sucks", "shut" };

  public InappropriateLanguageResult getInappropriateLanguage(InappropriateLanguageRequest req) {
    InappropriateLanguageResult result = new InappropriateLanguageResult();
    result.setResultCode("OK");
    result.setStudentID(req.getStudentID());
    result.setEssayResponseID(req.getEssayResponseID());
    result.setLang(req.getLang());
    if (req.getReturnEssay() == 1)
      result.setEssayText(req.getEssayText());
    int[] counts = Text.counts(req.getEssayText(), INAPPROPRIATE_WORDS);
    List<InappropriateWord> words = new ArrayList<InappropriateWord>();
    for (int i = 0; i < INAPPROPRIATE_WORDS.length; i++) {
      if (counts[i] > 0) {
        InappropriateWord word = new InappropriateWord();
        word.setWord(INAPPROPRIATE_WORDS[i]);
        word.setCount(counts[i]);
        words.add(word);
      }
    }
    result.setWords(words.toArray(new InappropriateWord[0]));
    return result;
  }
}

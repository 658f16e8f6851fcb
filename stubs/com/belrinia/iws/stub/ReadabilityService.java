/*
 * Stand-in for the remote readability service, served by Axis's SimpleAxisServer (see
 * stubs/server-config.wsdd). It counts the essay's letters, syllables, words, sentences and
 * paragraphs and computes the Flesch, Flesch-Kincaid and Coleman-Liau scores from them; it has no
 * parser, so the counts of verb groups, noun groups and sentence kinds stay 0.
 */
package com.belrinia.iws.stub;

import java.util.List;
import java.util.regex.MatchResult;

import com.belrinia.iws.ReadabilityRequest;
import com.belrinia.iws.ReadabilityResult;
import com.belrinia.iws.ReadabilityStatistics;

public class ReadabilityService {

  public ReadabilityResult getReadability(ReadabilityRequest req) {
    ReadabilityResult result = new ReadabilityResult();
    result.setResultCode("OK");
    result.setStudentID(req.getStudentID());
    result.setEssayResponseID(req.getEssayResponseID());
    result.setLang(req.getLang());
    if (req.getReturnEssay() == 1)
      result.setEssayText(req.getEssayText());
    result.setStatistics(statistics(req.getEssayText()));
    return result;
  }

  static ReadabilityStatistics statistics(String text) {
    ReadabilityStatistics stats = new ReadabilityStatistics();
    List<MatchResult> words = Text.words(text);
    if (words.isEmpty())
      return stats;
    long letters = 0, syllables = 0;
    for (MatchResult word : words) {
      for (char c : word.group().toCharArray())
        if (Character.isLetter(c))
          letters++;
      syllables += syllables(word.group());
    }
    long sentences = Math.max(1, Text.sentenceStarts(text).size());
    long paragraphs = 0; // each line that holds text
    for (String line : text.split("\n"))
      if (line.trim().length() > 0)
        paragraphs++;
    stats.setNumLetters(letters);
    stats.setNumSyllables(syllables);
    stats.setNumWords(words.size());
    stats.setNumSentences(sentences);
    stats.setNumParagraphs(paragraphs);
    double wordsPerSentence = (double) words.size() / sentences;
    double syllablesPerWord = (double) syllables / words.size();
    stats.setFleschReadingEase(206.835 - 1.015 * wordsPerSentence - 84.6 * syllablesPerWord);
    double gradeFK = 0.39 * wordsPerSentence + 11.8 * syllablesPerWord - 15.59;
    stats.setFKGradeLevel(gradeFK);
    stats.setGradeLevel(gradeFK);
    double lettersPer100 = 100.0 * letters / words.size();
    double sentencesPer100 = 100.0 * sentences / words.size();
    stats.setCLGradeLevel(0.0588 * lettersPer100 - 0.296 * sentencesPer100 - 15.8);
    return stats;
  }

  /** Groups of vowels, less a silent final "e", and at least one. */
  static int syllables(String word) {
    String w = word.toLowerCase();
    int count = 0;
    boolean inVowels = false;
    for (int i = 0; i < w.length(); i++) {
      boolean vowel = "aeiouy".indexOf(w.charAt(i)) >= 0;
      if (vowel && !inVowels)
        count++;
      inVowels = vowel;
    }
    if (w.endsWith("e") && !w.endsWith("le") && count > 1)
      count--;
    return Math.max(1, count);
  }
}

/*
 * Calls each of the five analysis requests against the server that StandIn.start runs. A test
 * fills a request through setters, calls makeCall, expects getErrorText to stay null and then
 * reads the typed result from getResult. The grammar test reuses one request for a second makeCall
 * with other settings.
 */
package com.belrinia.iws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnalysisRequestsTest {

  @BeforeClass
  public static void startStandIn() throws Exception {
    StandIn.start();
  }

  @Test
  public void partOfSpeechTagsEachWord() throws Exception {
    PartOfSpeechRequest req = new PartOfSpeechRequest();
    req.setStudentID("POS-1");
    req.setLang("EN");
    req.setEssayText("The cat sat");
    req.makeCall();
    assertNull(req.getErrorText());
    assertEquals("The/DET cat/NOUN sat/VERB", req.getResult().getPOSTaggedText());
    assertEquals("POS-1", req.getResult().getStudentID());
    assertEquals("EN", req.getResult().getLang());
    // returnEssay was left unset, so the essay is not expected back in the result.
    assertNull(req.getResult().getEssayText());
  }

  @Test
  public void readabilityCountsTheEssay() throws Exception {
    ReadabilityRequest req = new ReadabilityRequest();
    req.setEssayText("The cat sat on the mat. It was happy!\nThe end.");
    req.setReturnEssay(1);
    req.makeCall();
    assertNull(req.getErrorText());
    assertEquals(req.getEssayText(), req.getResult().getEssayText());
    ReadabilityStatistics stats = req.getResult().getStatistics();
    // The essay has 11 words and 3 sentences closed by ., ! and . again. It has 2 paragraphs, one
    // for each line that holds text, and 33 letters. It has 12 syllables, since only happy has
    // two.
    assertEquals(11, stats.getNumWords());
    assertEquals(3, stats.getNumSentences());
    assertEquals(2, stats.getNumParagraphs());
    assertEquals(33, stats.getNumLetters());
    assertEquals(12, stats.getNumSyllables());
    // 206.835 - 1.015 * 11/3 - 84.6 * 12/11
    assertEquals(110.822, stats.getFleschReadingEase(), 0.001);
    // This is the Flesch-Kincaid grade: 0.39 * 11/3 + 11.8 * 12/11 - 15.59 = 1.430 + 12.873 -
    // 15.59 = -1.287.
    assertEquals(-1.287, stats.getFKGradeLevel(), 0.001);
    assertEquals(stats.getFKGradeLevel(), stats.getGradeLevel(), 0);
    // This is the Coleman-Liau grade: 300 letters and 27.27 sentences per 100 words give 0.0588 *
    // 300 - 0.296 * 27.27 - 15.8 = 17.64 - 8.073 - 15.8 = -6.233.
    assertEquals(-6.233, stats.getCLGradeLevel(), 0.001);
  }

  @Test
  public void violenceAlertsNameTheWords() throws Exception {
    ViolenceRequest req = new ViolenceRequest();
    req.setEssayText("He wanted to kill the dragon with a knife, not hug it.");
    req.makeCall();
    assertNull(req.getErrorText());
    assertArrayEquals(new String[] { "Violent word: kill", "Violent word: knife" },
        req.getResult().getAlerts());
  }

  @Test
  public void inappropriateWordsComeWithTheirCounts() throws Exception {
    InappropriateLanguageRequest req = new InappropriateLanguageRequest();
    req.setEssayText("Damn, that test was stupid. Damn it.");
    req.makeCall();
    assertNull(req.getErrorText());
    InappropriateWord[] words = req.getResult().getWords();
    assertEquals(2, words.length);
    // The capitalized Damn is counted together with the lower-case one, and the word comes back in
    // lower case.
    assertEquals("damn", words[0].getWord());
    assertEquals(2, words[0].getCount());
    assertEquals("stupid", words[1].getWord());
    assertEquals(1, words[1].getCount());
  }

  @Test
  public void grammarRunsOnlyTheRulesNamed() throws Exception {
    GrammarRequest req = new GrammarRequest();
    req.setEssayText("the the dog ran. i said so.");
    req.setAnalyzerID("A-1");
    req.setEngineID(4);
    req.makeCall();
    assertNull(req.getErrorText());
    GrammarFeedback[] feedback = req.getResult().getFeedback();
    // With no rules set every rule runs, giving four findings: the doubled the the, two sentences
    // that start in lower case (the and i), and the lower-case i.
    assertEquals(4, feedback.length);
    assertEquals("A-1", req.getResult().getAnalyzerID());
    assertEquals(4, req.getResult().getEngineID());
    GrammarFeedback repeated = feedback[0];
    assertEquals(1, repeated.getRuleClassID());
    assertEquals("Repeated word", repeated.getRuleClassLabel());
    // The highlight spans both words and the space between them, from offset 0 over 7 characters.
    assertEquals(0, repeated.getHighlightOffset());
    assertEquals(7, repeated.getHighlightLength());
    assertArrayEquals(new String[] { "the" }, repeated.getSuggestions1());
    assertArrayEquals(new String[0], repeated.getSuggestions2());

    // Naming rule 3 alone leaves only the lower-case i, at offset 17 just after the period and
    // space; the result also echoes the rules that were sent.
    req.setRules(new int[] { 3 });
    req.makeCall();
    feedback = req.getResult().getFeedback();
    assertEquals(1, feedback.length);
    assertEquals(3, feedback[0].getRuleClassID());
    assertEquals(17, feedback[0].getHighlightOffset());
    assertArrayEquals(new String[] { "I" }, feedback[0].getSuggestions1());
    assertArrayEquals(new int[] { 3 }, req.getResult().getRules());
  }
}

/*
 * Saves a prompt and a grammar analyzer through their management requests, then reads each back
 * with a second, fresh request to check what the server kept. Neither retrieving request calls
 * setMethod, so both rely on retrieval being the default method.
 */
package com.belrinia.iws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

public class ManagementRequestsTest {

  @BeforeClass
  public static void startStandIn() throws Exception {
    StandIn.start();
  }

  @Test
  public void savedPromptComesBack() throws Exception {
    PromptManagementRequest save = new PromptManagementRequest();
    save.setMethod("savePrompt");
    save.setPromptCode("P-1");
    save.setLang("EN");
    save.setContent("Describe your town.");
    save.setDescription("Town");
    save.setGraderCode("G-2");
    save.setScale(4);
    save.makeCall();
    assertNull(save.getErrorText());

    PromptManagementRequest retrieve = new PromptManagementRequest();
    retrieve.setPromptCode("P-1");
    // setReturnContent(true) asks for the prompt text, which the content assertion below checks.
    retrieve.setReturnContent(true);
    retrieve.makeCall();
    assertNull(retrieve.getErrorText());
    Prompt[] prompts = retrieve.getResult().getPrompts();
    // Only one prompt is kept under code P-1, so retrieving by that code returns exactly one.
    assertEquals(1, prompts.length);
    assertEquals("P-1", prompts[0].getCode());
    assertEquals("EN", prompts[0].getLang());
    assertEquals("Describe your town.", prompts[0].getContent());
    assertEquals("Town", prompts[0].getDescription());
    assertEquals("G-2", prompts[0].getGraderCode());
    assertEquals(4, prompts[0].getScale());
  }

  @Test
  public void savedAnalyzerComesBack() throws Exception {
    GrammarManagementRequest save = new GrammarManagementRequest();
    // The method name is accepted in upper case, so the name is matched regardless of case.
    save.setMethod("SAVEANALYZER");
    save.setAnalyzerID("AN-1");
    save.setRuleIDs(new int[] { 1, 3 });
    save.makeCall();
    assertNull(save.getErrorText());

    // no setMethod: the default method retrieves
    GrammarManagementRequest retrieve = new GrammarManagementRequest();
    retrieve.setAnalyzerID("AN-1");
    retrieve.makeCall();
    assertNull(retrieve.getErrorText());
    GrammarAnalyzer[] analyzers = retrieve.getResult().getAnalyzers();
    assertEquals(1, analyzers.length);
    assertEquals("AN-1", analyzers[0].getID());
    GrammarRule[] rules = analyzers[0].getRules();
    assertEquals(2, rules.length);
    // Only rule IDs were saved, yet the rules come back labelled, such as Repeated word for rule
    // 1.
    assertEquals(1, rules[0].getRuleClassID());
    assertEquals("Repeated word", rules[0].getRuleClassLabel());
    assertEquals(3, rules[1].getRuleClassID());
  }
}

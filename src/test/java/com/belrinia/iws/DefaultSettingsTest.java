/*
 * Checks what a freshly built request holds before any setter runs. Each of the eight request
 * types points at its own service name under one shared base URL, and each starts with an empty
 * key.
 */
package com.belrinia.iws;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DefaultSettingsTest {

  @Test
  public void eachRequestStartsAtItsServiceURL() {
    String services = "http://localhost:8080/iws/services/";
    assertEquals(services + "Intellimetric", new IntellimetricRequest().getUrlString());
    assertEquals(services + "PartOfSpeech", new PartOfSpeechRequest().getUrlString());
    assertEquals(services + "Readability", new ReadabilityRequest().getUrlString());
    assertEquals(services + "Violence", new ViolenceRequest().getUrlString());
    assertEquals(services + "InappropriateLanguage",
        new InappropriateLanguageRequest().getUrlString());
    assertEquals(services + "Grammar", new GrammarRequest().getUrlString());
    assertEquals(services + "PromptManagement", new PromptManagementRequest().getUrlString());
    assertEquals(services + "GrammarManagement", new GrammarManagementRequest().getUrlString());
    // getDefaultKey is static, so the default key can be read without building a request.
    assertEquals("", IntellimetricRequest.getDefaultKey());
  }

  @Test
  public void eachRequestStartsWithTheDefaultKey() {
    // iwsclient.properties sets defaultKey and defaultPromptCode empty; an unset field is null
    assertEquals("", new IntellimetricRequest().getKey());
    assertEquals("", new IntellimetricRequest().getPromptCode());
    assertEquals("", new PartOfSpeechRequest().getKey());
    assertEquals("", new ReadabilityRequest().getKey());
    assertEquals("", new ViolenceRequest().getKey());
    assertEquals("", new InappropriateLanguageRequest().getKey());
    assertEquals("", new GrammarRequest().getKey());
    assertEquals("", new PromptManagementRequest().getKey());
    assertEquals("", new GrammarManagementRequest().getKey());
  }
}

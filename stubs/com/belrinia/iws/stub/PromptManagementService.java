/*
 * Stand-in for the remote prompt-management service, served by Axis's SimpleAxisServer (see
 * stubs/server-config.wsdd). It keeps the prompts saved to it in memory.
 */
package com.belrinia.iws.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belrinia.iws.Prompt;
import com.belrinia.iws.PromptManagementRequest;
import com.belrinia.iws.PromptManagementResult;

public class PromptManagementService {

  /** The kept prompts by code and language; a save under both replaces the one kept. */
  private static final Map<String, Prompt> kept = new LinkedHashMap<String, Prompt>();

  public PromptManagementResult savePrompt(PromptManagementRequest req) {
    Prompt prompt = new Prompt();
    prompt.setCode(req.getPromptCode());
    prompt.setLang(req.getLang());
    prompt.setContent(req.getContent());
    prompt.setDescription(req.getDescription());
    prompt.setGraderCode(req.getGraderCode());
    prompt.setScale(req.getScale());
    synchronized (kept) {
      kept.put(prompt.getCode() + "\n" + prompt.getLang(), prompt);
    }
    return result(new Prompt[] { prompt });
  }

  public PromptManagementResult retrievePrompt(PromptManagementRequest req) {
    List<Prompt> found = new ArrayList<Prompt>();
    synchronized (kept) {
      for (Prompt prompt : kept.values()) {
        if (Text.isEmpty(req.getPromptCode()) || req.getPromptCode().equals(prompt.getCode())) {
          Prompt copy = new Prompt();
          copy.setCode(prompt.getCode());
          copy.setLang(prompt.getLang());
          copy.setDescription(prompt.getDescription());
          copy.setGraderCode(prompt.getGraderCode());
          copy.setScale(prompt.getScale());
          if (req.getReturnContent())
            copy.setContent(prompt.getContent());
          found.add(copy);
        }
      }
    }
    return result(found.toArray(new Prompt[0]));
  }

  private static PromptManagementResult result(Prompt[] prompts) {
    PromptManagementResult result = new PromptManagementResult();
    result.setResultCode("OK");
    result.setPrompts(prompts);
    return result;
  }
}

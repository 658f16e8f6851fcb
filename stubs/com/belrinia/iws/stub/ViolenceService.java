/*
 * Stand-in for the remote violence-alert service, served by Axis's SimpleAxisServer (see
 * stubs/server-config.wsdd). It raises one alert for each word of its list that the essay holds.
 */
package com.belrinia.iws.stub;

import java.util.ArrayList;
import java.util.List;

import com.belrinia.iws.ViolenceRequest;
import com.belrinia.iws.ViolenceResult;

public class ViolenceService {

  static final String[] VIOLENT_WORDS = { "kill", "killed", "murder", "shoot", "shot", "stab",
      "gun", "knife", "bomb", "attack", "hurt", "weapon", "blood" };

  public ViolenceResult getViolence(ViolenceRequest req) {
    ViolenceResult result = new ViolenceResult();
    result.setResultCode("OK");
    result.setStudentID(req.getStudentID());
    result.setEssayResponseID(req.getEssayResponseID());
    result.setLang(req.getLang());
    if (req.getReturnEssay() == 1)
      result.setEssayText(req.getEssayText());
    int[] counts = Text.counts(req.getEssayText(), VIOLENT_WORDS);
    List<String> alerts = new ArrayList<String>();
    for (int i = 0; i < VIOLENT_WORDS.length; i++)
      if (counts[i] > 0)
        alerts.add("Violent word: " + VIOLENT_WORDS[i]);
    result.setAlerts(alerts.toArray(new String[0]));
    return result;
  }
}

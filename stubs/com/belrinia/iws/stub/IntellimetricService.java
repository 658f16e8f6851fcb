/*
 * Stand-in for the remote essay-grading service, served by Axis's SimpleAxisServer
 * (see stubs/server-config.wsdd). It grades by word count and keeps its results in memory.
 */
package com.belrinia.iws.stub;

import java.util.ArrayList;
import java.util.List;

import com.belrinia.iws.IntellimetricRequest;
import com.belrinia.iws.IntellimetricResult;

public class IntellimetricService {

  static final int SCALE = 6;
  /** Words that each score point above 1 asks for. */
  static final int WORDS_PER_POINT = 20;

  private static final List<IntellimetricResult> kept = new ArrayList<IntellimetricResult>();

  public IntellimetricResult gradeEssay(IntellimetricRequest req) {
    IntellimetricResult result = new IntellimetricResult();
    result.setResultCode("OK");
    result.setStudentID(req.getStudentID());
    result.setEssayResponseID(req.getEssayResponseID());
    result.setPromptCode(req.getPromptCode());
    result.setScale(SCALE);
    int words = Text.words(req.getEssayText()).size();
    if (words == 0)
      result.setFlaggedCode("NO_TEXT");
    else
      result.setHolisticScore(Math.min(SCALE, 1 + words / WORDS_PER_POINT));
    if (req.getReturnEssay() == 1)
      result.setEssayText(req.getEssayText());
    synchronized (kept) {
      kept.add(result);
    }
    return result;
  }

  public IntellimetricResult[] retrieveEssay(IntellimetricRequest req, int resultLimit) {
    List<IntellimetricResult> found = new ArrayList<IntellimetricResult>();
    String responseID = req.getEssayResponseID();
    synchronized (kept) {
      for (IntellimetricResult result : kept) {
        if (found.size() >= resultLimit)
          break;
        if (Text.same(req.getStudentID(), result.getStudentID())
            && (Text.isEmpty(responseID) || responseID.equals(result.getEssayResponseID())))
          found.add(result);
      }
    }
    return found.toArray(new IntellimetricResult[0]);
  }
}

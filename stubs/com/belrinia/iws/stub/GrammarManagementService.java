/*
 * Stand-in for the remote grammar-analyzer management service, served by Axis's SimpleAxisServer
 * (see stubs/server-config.wsdd). It keeps the analyzers saved to it in memory, their rules
 * labelled as the grammar stand-in labels them.
 */
package com.belrinia.iws.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belrinia.iws.GrammarAnalyzer;
import com.belrinia.iws.GrammarManagementRequest;
import com.belrinia.iws.GrammarManagementResult;
import com.belrinia.iws.GrammarRule;

public class GrammarManagementService {

  /** The kept analyzers by ID; a save under an ID replaces the one kept. */
  private static final Map<String, GrammarAnalyzer> kept =
      new LinkedHashMap<String, GrammarAnalyzer>();

  public GrammarManagementResult saveAnalyzer(GrammarManagementRequest req) {
    int[] ruleIDs = req.getRuleIDs() == null ? new int[0] : req.getRuleIDs();
    GrammarRule[] rules = new GrammarRule[ruleIDs.length];
    for (int i = 0; i < ruleIDs.length; i++)
      rules[i] = new GrammarRule(ruleIDs[i], GrammarService.label(ruleIDs[i]));
    GrammarAnalyzer analyzer = new GrammarAnalyzer();
    analyzer.setID(req.getAnalyzerID());
    analyzer.setRules(rules);
    synchronized (kept) {
      kept.put(analyzer.getID(), analyzer);
    }
    return result(new GrammarAnalyzer[] { analyzer });
  }

  public GrammarManagementResult retrieveAnalyzer(GrammarManagementRequest req) {
    List<GrammarAnalyzer> found = new ArrayList<GrammarAnalyzer>();
    synchronized (kept) {
      for (GrammarAnalyzer analyzer : kept.values())
        if (Text.isEmpty(req.getAnalyzerID()) || req.getAnalyzerID().equals(analyzer.getID()))
          found.add(analyzer);
    }
    return result(found.toArray(new GrammarAnalyzer[0]));
  }

  private static GrammarManagementResult result(GrammarAnalyzer[] analyzers) {
    GrammarManagementResult result = new GrammarManagementResult();
    result.setResultCode("OK");
    result.setAnalyzers(analyzers);
    return result;
  }
}

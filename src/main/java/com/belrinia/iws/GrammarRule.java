package com.belrinia.iws;

/**
 * Class representing the arrays of rules that are found for a grammar 
 * analysis.
 * Ruleclassid is the label number that can be used with a list sheet
 * for a full description of each rule.
 * <br/>
 */

public class GrammarRule {

  private int ruleClassID;
  private String ruleClassLabel;

  /**
   * The no-argument constructor lets the bean deserializer create an instance and then fill it
   * through the setters.
   */
  public GrammarRule() { }

  public GrammarRule(int id, String label) {
    ruleClassID = id;
    ruleClassLabel = label;
  }

  public int getRuleClassID() {
    return ruleClassID;
  }

  public void setRuleClassID(int ruleClassID) {
    this.ruleClassID = ruleClassID;
  }

  public String getRuleClassLabel() {
    return ruleClassLabel;
  }

  public void setRuleClassLabel(String ruleClassLabel) {
    this.ruleClassLabel = ruleClassLabel;
  }

  public String toString() {
    String nl = "\n";
    StringBuffer buffer = new StringBuffer(1000);
    // Each field ends with a newline, so nested output spans several lines.
    buffer.append("RuleClassID=" + ruleClassID +  nl);
    buffer.append("RuleClassLabel=" + ruleClassLabel +  nl);
    return buffer.toString();
  }
}

/*
 * Bean for one feedback item: a rule class ID, label and description, advice text, a highlighted
 * span given by offset and length, and two replacement spans, each with its own offset, length and
 * suggestion array. Values come in through the full constructor or the setters and are read back
 * by the getters or by toString, which lays every field out as labeled lines.
 */
package com.belrinia.iws;

// Representation of a single feedback item
public class GrammarFeedback {
  private int ruleClassID;
  /**
   * Offsets are long while lengths are int; neither is range-checked here, so any value, including
   * a negative one, is stored as given.
   */
  private long highlightOffset;
  private int highlightLength;
  private long replacementOffset1;
  private int replacementLength1;
  private String[] suggestions1;
  private long replacementOffset2;
  private int replacementLength2;
  private String[] suggestions2;
  private String advice;
  private String ruleClassLabel;
  private String ruleClassDescription;

  /**
   * Leaves both suggestion arrays null, so toString throws a NullPointerException until
   * setSuggestions1 and setSuggestions2 have both been given arrays.
   */
  public GrammarFeedback() {
  }

  /**
   * Stores each argument as given; the two suggestion arrays are kept by reference, so later
   * changes the caller makes to those arrays show up in this object.
   */
  public GrammarFeedback(int ruleClassID, long highlightOffset, int highlightLength,
      long replacementOffset1, int replacementLength1, String[] suggestions1,
      long replacementOffset2, int replacementLength2, String[] suggestions2, String advice,
      String ruleClassLabel, String ruleClassDescription) {
    this.ruleClassID = ruleClassID;
    this.highlightOffset = highlightOffset;
    this.highlightLength = highlightLength;
    this.replacementOffset1 = replacementOffset1;
    this.replacementLength1 = replacementLength1;
    this.suggestions1 = suggestions1;
    this.replacementOffset2 = replacementOffset2;
    this.replacementLength2 = replacementLength2;
    this.suggestions2 = suggestions2;
    this.advice = advice;
    this.ruleClassLabel = ruleClassLabel;
    this.ruleClassDescription = ruleClassDescription;
  }

  public int getRuleClassID() {
    return ruleClassID;
  }

  public String[] getSuggestions1() {
    return suggestions1;
  }

  public String[] getSuggestions2() {
    return suggestions2;
  }

  public void setRuleClassID(int ruleClassID) {
    this.ruleClassID = ruleClassID;
  }

  public void setSuggestions1(String[] suggestions) {
    suggestions1 = suggestions;
  }

  public void setSuggestions2(String[] suggestions) {
    suggestions2 = suggestions;
  }

  public long getHighlightOffset() {
    return highlightOffset;
  }

  public int getReplacementLength1() {
    return replacementLength1;
  }

  public int getReplacementLength2() {
    return replacementLength2;
  }

  public long getReplacementOffset1() {
    return replacementOffset1;
  }

  public long getReplacementOffset2() {
    return replacementOffset2;
  }

  public void setHighlightOffset(long highlightOffset) {
    this.highlightOffset = highlightOffset;
  }

  public void setReplacementLength1(int replacementLength1) {
    this.replacementLength1 = replacementLength1;
  }

  public void setReplacementLength2(int replacementLength2) {
    this.replacementLength2 = replacementLength2;
  }

  public void setReplacementOffset1(long replacementOffset1) {
    this.replacementOffset1 = replacementOffset1;
  }

  public void setReplacementOffset2(long replacementOffset2) {
    this.replacementOffset2 = replacementOffset2;
  }

  public String getAdvice() {
    return advice;
  }

  public int getHighlightLength() {
    return highlightLength;
  }

  public void setAdvice(String advice) {
    this.advice = advice;
  }

  public void setHighlightLength(int highlightLength) {
    this.highlightLength = highlightLength;
  }

  public String getRuleClassDescription() {
    return ruleClassDescription;
  }

  public void setRuleClassDescription(String description) {
    ruleClassDescription = description;
  }

  public String getRuleClassLabel() {
    return ruleClassLabel;
  }

  public void setRuleClassLabel(String label) {
    ruleClassLabel = label;
  }

  public String toString() {
    String nl = "\n";
    StringBuffer sbDisplayLabel = new StringBuffer();
    sbDisplayLabel.append("ruleClassID: ");
    sbDisplayLabel.append(ruleClassID);
    sbDisplayLabel.append(", " + nl);
    sbDisplayLabel.append("ruleClassLabel: ");
    sbDisplayLabel.append(ruleClassLabel);
    sbDisplayLabel.append(", " + nl);
    sbDisplayLabel.append("ruleClassDescription: ");
    sbDisplayLabel.append(ruleClassDescription);
    sbDisplayLabel.append(", " + nl);
    sbDisplayLabel.append("advice: ");
    sbDisplayLabel.append(advice);
    sbDisplayLabel.append(", " + nl);
    sbDisplayLabel.append("highlightOffset: ");
    sbDisplayLabel.append(highlightOffset);
    sbDisplayLabel.append(", " + nl);
    sbDisplayLabel.append("highlightLength: ");
    sbDisplayLabel.append(highlightLength);
    sbDisplayLabel.append(", " + nl);
    sbDisplayLabel.append("replacementOffset1: ");
    sbDisplayLabel.append(replacementOffset1);
    sbDisplayLabel.append(", " + nl);
    sbDisplayLabel.append("replacementLength1: ");
    sbDisplayLabel.append(replacementLength1);
    sbDisplayLabel.append(", " + nl);

    sbDisplayLabel.append("Suggestions1: (");
    // suggestions1 must be non-null here. Each entry is followed by a comma and the last comma is
    // then dropped, so {"their","there"} prints as Suggestions1: (their,there).
    for (int i = 0; i < suggestions1.length; i++) {
      sbDisplayLabel.append(suggestions1[i]);
      sbDisplayLabel.append(",");
    }
    // Removes a character only when at least one suggestion was written, so an empty array prints
    // as () instead of losing the opening parenthesis.
    if (suggestions1.length > 0)
      sbDisplayLabel.deleteCharAt(sbDisplayLabel.length() - 1); // remove last character
    sbDisplayLabel.append("), " + nl);

    sbDisplayLabel.append("replacementOffset2: ");
    sbDisplayLabel.append(replacementOffset2);
    sbDisplayLabel.append(", " + nl);
    sbDisplayLabel.append("replacementLength2: ");
    sbDisplayLabel.append(replacementLength2);
    sbDisplayLabel.append(", " + nl);

    sbDisplayLabel.append("Suggestions2: (");
    // suggestions2 must also be non-null, but it puts a comma and space after each entry and keeps
    // the final one, so {"a","b"} prints as Suggestions2: (a, b, ) and an empty array as ().
    for (int i = 0; i < suggestions2.length; i++) {
      sbDisplayLabel.append(suggestions2[i]);
      sbDisplayLabel.append(", ");
    }
    sbDisplayLabel.append("), " + nl);

    return sbDisplayLabel.toString();
  }
}

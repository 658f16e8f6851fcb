package com.belrinia.iws;

/**
 * Class representing one inappropriate word found in an essay, with the
 * number of times it occurs there.
 * <br/>
 */

public class InappropriateWord {

  private String word;
  /**
   * Times the word occurs in the essay; 0 until set.
   */
  private int count;

  /**
   * The no-argument constructor and the setters let the word and its count be filled in one at a
   * time.
   */
  public InappropriateWord() { }

  public String getWord() {
    return word;
  }

  public void setWord(String word) {
    this.word = word;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}

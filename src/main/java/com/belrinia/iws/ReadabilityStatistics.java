/*
 * Holds one set of readability figures: five floating-point scores (reading ease and four grade
 * levels) and fourteen whole-number counts of text units such as letters, syllables, words,
 * sentences and noun or verb groups. Nothing here computes or checks a value. Each setter stores
 * its argument as given and each getter returns it, so every field reads 0 until it is set.
 * toString renders all nineteen fields as text for debugging.
 */
package com.belrinia.iws;

/** ReadabilityStatistics container */
public class ReadabilityStatistics {
	/**
	 * Scores are doubles so that fractional results fit. No range is enforced, so a negative or
	 * out-of-scale value is kept as passed.
	 */
	private double readingEase = 0.0;
	private double gradeLevel = 0.0;
	private double gradeLevelFK = 0.0;
	private double gradeLevelB = 0.0;
	private double gradeLevelCL = 0.0;
	/**
	 * Counts are longs and are also unchecked, so a negative count is stored as given.
	 */
	private long letters = 0;
	private long syllables = 0;
	private long words = 0;
	private long paragraphs = 0;
	private long sentences = 0;
	private long modifiedSentences = 0;
	private long simplexVerbGroups = 0;
	private long complexVerbGroups = 0;
	private long passiveVerbGroups = 0;
	private long simplexNounGroups = 0;
	private long complexNounGroups = 0;
	private long simplexSentences = 0;
	private long complexSentences = 0;
	private long coordSentences = 0;
	/** Returns readability statistics as a string (for debugging) */
	public String toString() {
		// Builds one name=value line per field, each ending in a newline, for 19 lines in all. The
		// 1000-character starting capacity is only a sizing hint; the buffer grows if the text
		// runs longer.
		String nl = "\n";
		StringBuffer b = new StringBuffer(1000);
		b.append("FleschReadingEase=").append(readingEase).append(nl);
		b.append("GradeLevel=").append(gradeLevel).append(nl);
		b.append("FKGradeLevel=").append(gradeLevelFK).append(nl);
		b.append("BormuthGradeLevel=").append(gradeLevelB).append(nl);
		b.append("CLGradeLevel=").append(gradeLevelCL).append(nl);
		b.append("Letters=").append(letters).append(nl);
		b.append("Syllables=").append(syllables).append(nl);
		b.append("Words=").append(words).append(nl);
		// Sentences is printed ahead of Paragraphs, which differs from the field declaration
		// order.
		b.append("Sentences=").append(sentences).append(nl);
		b.append("Paragraphs=").append(paragraphs).append(nl);
		b.append("ModifiedSentences=").append(modifiedSentences).append(nl);
		b.append("SimplexVerbGroups=").append(simplexVerbGroups).append(nl);
		b.append("ComplexVerbGroups=").append(complexVerbGroups).append(nl);
		b.append("PassiveVerbGroups=").append(passiveVerbGroups).append(nl);
		b.append("SimplexNounGroups=").append(simplexNounGroups).append(nl);
		b.append("ComplexNounGroups=").append(complexNounGroups).append(nl);
		b.append("SimplexSentences=").append(simplexSentences).append(nl);
		b.append("ComplexSentences=").append(complexSentences).append(nl);
		b.append("CoordSentences=").append(coordSentences).append(nl);
		return b.toString();
	}
	/**
	 * The score accessors map onto fields with shorter names: the FK, Bormuth and CL grade levels
	 * live in gradeLevelFK, gradeLevelB and gradeLevelCL.
	 */
	public double getFleschReadingEase() {
		return(readingEase);
	}
	public void setFleschReadingEase(double d) {
		readingEase = d;
	}
	public double getGradeLevel() {
		return(gradeLevel);
	}
	public void setGradeLevel(double d) {
		gradeLevel = d;
	}
	public double getFKGradeLevel() {
		return(gradeLevelFK);
	}
	public void setFKGradeLevel(double d) {
		gradeLevelFK = d;
	}
	public double getBormuthGradeLevel() {
		return(gradeLevelB);
	}
	public void setBormuthGradeLevel(double d) {
		gradeLevelB = d;
	}
	public double getCLGradeLevel() {
		return(gradeLevelCL);
	}
	public void setCLGradeLevel(double d) {
		gradeLevelCL = d;
	}
	/**
	 * Each count accessor carries a Num prefix. Each setter overwrites its field rather than
	 * adding to it, so a caller building a tally must do the addition itself before calling set.
	 */
	public long getNumWords() {
		return(words);
	}
	public void setNumWords(long d) {
		this.words = d;
	}
	public long getNumSentences() {
		return(sentences);
	}
	public void setNumSentences(long d) {
		this.sentences = d;
	}
	public long getNumComplexNounGroups() {
		return(complexNounGroups);
	}
	public void setNumComplexNounGroups(long d) {
		this.complexNounGroups = d;
	}
	public long getNumComplexSentences() {
		return(complexSentences);
	}
	public void setNumComplexSentences(long d) {
		this.complexSentences = d;
	}
	public long getNumComplexVerbGroups() {
		return(complexVerbGroups);
	}
	public void setNumComplexVerbGroups(long d) {
		this.complexVerbGroups = d;
	}
	public long getNumCoordSentences() {
		return(coordSentences);
	}
	public void setNumCoordSentences(long d) {
		this.coordSentences = d;
	}
	public long getNumLetters() {
		return(letters);
	}
	public void setNumLetters(long d) {
		this.letters = d;
	}
	public long getNumModifiedSentences() {
		return(modifiedSentences);
	}
	public void setNumModifiedSentences(long d) {
		this.modifiedSentences = d;
	}
	public long getNumParagraphs() {
		return(paragraphs);
	}
	public void setNumParagraphs(long d) {
		this.paragraphs = d;
	}
	public long getNumPassiveVerbGroups() {
		return(passiveVerbGroups);
	}
	public void setNumPassiveVerbGroups(long d) {
		this.passiveVerbGroups = d;
	}
	public long getNumSimplexNounGroups() {
		return(simplexNounGroups);
	}
	public void setNumSimplexNounGroups(long d) {
		this.simplexNounGroups = d;
	}
	public long getNumSimplexSentences() {
		return(simplexSentences);
	}
	public void setNumSimplexSentences(long d) {
		this.simplexSentences = d;
	}
	public long getNumSimplexVerbGroups() {
		return(simplexVerbGroups);
	}
	public void setNumSimplexVerbGroups(long d) {
		this.simplexVerbGroups = d;
	}
	public long getNumSyllables() {
		return(syllables);
	}
	public void setNumSyllables(long d) {
		this.syllables = d;
	}
} // End of ReadabilityStatistics class

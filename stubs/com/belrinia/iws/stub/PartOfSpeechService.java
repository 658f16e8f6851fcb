/*
 * Stand-in for the remote part-of-speech service, served by Axis's SimpleAxisServer (see
 * stubs/server-config.wsdd). Apache OpenNLP tags the essay with its English model.
 */
package com.belrinia.iws.stub;

import java.io.IOException;
import java.io.InputStream;

import com.belrinia.iws.PartOfSpeechRequest;
import com.belrinia.iws.PartOfSpeechResult;

import opennlp.tools.postag.POSModel;
import opennlp.tools.postag.POSTaggerME;
import opennlp.tools.tokenize.SimpleTokenizer;

public class PartOfSpeechService {

  static final String MODEL = "opennlp-en-ud-ewt-pos-1.2-2.5.0.bin";

  private static POSModel model;

  private static synchronized POSModel model() throws IOException {
    if (model == null) {
      InputStream in = PartOfSpeechService.class.getClassLoader().getResourceAsStream(MODEL);
      if (in == null)
        throw new IOException(MODEL + " is not on the classpath");
      try {
        model = new POSModel(in);
      } finally {
        in.close();
      }
    }
    return model;
  }

  public PartOfSpeechResult getPartOfSpeech(PartOfSpeechRequest req) throws IOException {
    String text = req.getEssayText() == null ? "" : req.getEssayText();
    String[] tokens = SimpleTokenizer.INSTANCE.tokenize(text);
    String[] tags = new POSTaggerME(model()).tag(tokens);
    StringBuilder tagged = new StringBuilder();
    for (int i = 0; i < tokens.length; i++) {
      if (i > 0)
        tagged.append(' ');
      tagged.append(tokens[i]).append('/').append(tags[i]);
    }
    PartOfSpeechResult result = new PartOfSpeechResult();
    result.setResultCode("OK");
    result.setStudentID(req.getStudentID());
    result.setEssayResponseID(req.getEssayResponseID());
    result.setLang(req.getLang());
    if (req.getReturnEssay() == 1)
      result.setEssayText(req.getEssayText());
    result.setPOSTaggedText(tagged.toString());
    return result;
  }
}

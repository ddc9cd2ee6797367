package ac.uk.lancs.ucrel.semtaggers.web.clients;

/**
 * STAND-IN for the remote semantic-tagging web service client, which this
 * machine cannot reach. It has no accounts, lexicon or network: each tagging
 * member tags the text locally, one line per space-separated token, the
 * token, a tab and the name of the member that was called.
 */
public class SemanticTaggerClient {

  /**
   * Any user passes; null would mean the service is unreachable.
   */
  public Integer userCheck(String user, String password) {
    return 1;
  }

  public String tagChiText(String text) { return tag(text, "tagChiText"); }

  public String tagDutText(String text) { return tag(text, "tagDutText"); }

  public String tagFrenText(String text) { return tag(text, "tagFrenText"); }

  public String tagItaText(String text) { return tag(text, "tagItaText"); }

  public String tagPortText(String text) { return tag(text, "tagPortText"); }

  public String tagSpanTextGrampal(String text) { return tag(text, "tagSpanTextGrampal"); }

  public String tagSpanText(String text) { return tag(text, "tagSpanText"); }

  public String tagSwedText(String text) { return tag(text, "tagSwedText"); }

  public static String tagEngBioText(String text) { return tag(text, "tagEngBioText"); }

  /**
   * A leading "^" line (the year filter, e.g. "^0_9999_no") comes back first
   * behind "#"; format is not used.
   */
  public String tagEngTextFmt(String text, int format) {
    String header = "";
    int eol = text.indexOf('\n');
    if (text.startsWith("^") && eol >= 0) {
      header = "#" + text.substring(0, eol + 1);
      text = text.substring(eol + 1);
    }
    return header + tag(text, "tagEngTextFmt");
  }

  private static String tag(String text, String method) {
    StringBuilder sb = new StringBuilder();
    for (String token : text.split(" ")) {
      if (token.length() > 0) sb.append(token + "\t" + method + "\n");
    }
    return sb.toString();
  }
}

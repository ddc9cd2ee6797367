package semtagger.welsh.webservice.client;

/**
 * STAND-IN for the remote Welsh semantic-tagging web service client, which
 * this machine cannot reach. The credentials are not checked; the text is
 * tagged locally, one line per space-separated token: the token, a tab and
 * "semTagWnlt".
 */
public class WelshTaggerClient {

  public String semTagWnlt(String text, String user, String password) {
    StringBuilder sb = new StringBuilder();
    for (String token : text.split(" ")) {
      if (token.length() > 0) sb.append(token + "\tsemTagWnlt\n");
    }
    return sb.toString();
  }
}

// Stand-in for the consent SDK's form data: the page's base URL and its HTML. Only a consent
// server gives form data; there is none, so none is ever made.
package f4;

public final class m_2 {
    public final String a;
    public final String b;

    public m_2(String baseUrl, String html) {
        this.a = baseUrl;
        this.b = html;
    }
}

// Stand-in for the Lobo (Cobra) HTML parser's user agent context, handed to the HTML parser; it carries no settings here.
package org.lobobrowser.html.test;

public class SimpleUserAgentContext {
}

package app.network.requestsize;

import java.util.List;

/**
 * Writes a request's header lines as one log text, one line each.
 */
class HeaderFormatter {

    String format(List<String> headers) {
        if (headers == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String header : headers) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(header);
        }
        return text.toString();
    }
}

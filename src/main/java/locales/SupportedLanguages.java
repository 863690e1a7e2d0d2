package locales;

import java.util.Arrays;
import java.util.List;

/**
 * The language tags the bundled HTML pages are written in.
 */
public final class SupportedLanguages {
    public static final List<String> languages = Arrays.asList("en", "zh-rCN");

    private SupportedLanguages() {
    }
}

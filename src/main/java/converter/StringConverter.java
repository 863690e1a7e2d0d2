package converter;

/**
 * Room type conversion of the hearing and gain arrays (double[]) to and from their TEXT column:
 * the values joined by commas, an empty array as an empty string.
 */
public final class StringConverter {
    private StringConverter() {
    }

    public static String encode(double[] values) {
        if (values == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static double[] toDoubleArray(String text) {
        if (text == null) {
            return null;
        }
        if (text.isEmpty()) {
            return new double[0];
        }
        String[] parts = text.split(",");
        double[] values = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Double.parseDouble(parts[i].trim());
        }
        return values;
    }
}

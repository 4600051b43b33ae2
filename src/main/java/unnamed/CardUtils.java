/*
 * Picks a card brand from a mask's leading digits, and shortens Visa and MasterCard masks to their
 * last four digits.
 */
package unnamed;

public final class CardUtils {
    private CardUtils() {
    }

    public static String getCardType(String mask) {
        if (mask == null) return "Unknown";
        if (mask.startsWith("4")) return "Visa";
        // Prefixes 51 to 55 or 22 to 27, such as "5500…" or "2221…", count as MasterCard.
        if (mask.matches("(5[1-5]|2[2-7]).*")) return "MasterCard";
        return "Unknown";
    }

    /**
     * Visa and MasterCard masks show as "**** **** **** 1234"; any other mask as it is.
     */
    public static String formatCardMask(String mask, String type) {
        // type must not be null; a mask under four characters comes back unchanged.
        if (mask == null || mask.length() < 4 || !(type.equals("Visa") || type.equals("MasterCard"))) return mask;
        return "**** **** **** " + mask.substring(mask.length() - 4);
    }
}

package ar.com.lanvolor.alvavio_deliveries_x.legacy.json;

import android.graphics.Color;

/**
 * Turns the colours the server sends for states (the "Color" of Estados, EstadosViaje,
 * EstadosPedido, ...) into Android colour ints.
 */
public class Parser {

    /**
     * The server sends a colour as an int in one of two forms:
     * <ul>
     *   <li>a Windows colour reference 0x00BBGGRR (no alpha byte, e.g. 255 is red, 65280 green,
     *   16711680 blue): its bytes are swapped into an opaque Android colour 0xFFRRGGBB;</li>
     *   <li>a value that already carries an alpha byte (any int outside 0..0xFFFFFF, e.g.
     *   -16711936 = 0xFF00FF00): it is an ARGB colour and is returned as it is.</li>
     * </ul>
     *
     * @throws IllegalArgumentException when there is no colour (null)
     */
    public static int parse_color(Integer color) {
        if (color == null) {
            throw new IllegalArgumentException("No color");
        }
        int value = color;
        if ((value & 0xFF000000) != 0) {
            return value;
        }
        int red = value & 0xFF;
        int green = (value >> 8) & 0xFF;
        int blue = (value >> 16) & 0xFF;
        return Color.rgb(red, green, blue);
    }
}

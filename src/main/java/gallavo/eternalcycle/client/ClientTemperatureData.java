/*
 * Holds the client's last received body temperature in one static field, clamped to -100..100
 * whenever it is set.
 */
package gallavo.eternalcycle.client;

public class ClientTemperatureData {

    private static int bodyTemperature = 0;

    public static int getBodyTemperature() {
        return bodyTemperature;
    }

    public static void setBodyTemperature(int value) {
        bodyTemperature = Math.max(-100, Math.min(100, value));
    }
}

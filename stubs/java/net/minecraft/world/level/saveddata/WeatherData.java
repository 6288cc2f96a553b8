// Stand-in for Minecraft's WeatherData: the level's rain and thunder and how long each lasts.
package net.minecraft.world.level.saveddata;

public class WeatherData {
    private int clearWeatherTime;
    private int rainTime;
    private boolean raining;
    private int thunderTime;
    private boolean thundering;

    public void setClearWeatherTime(int clearWeatherTime) {
        this.clearWeatherTime = clearWeatherTime;
    }

    public void setRainTime(int rainTime) {
        this.rainTime = rainTime;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public void setThunderTime(int thunderTime) {
        this.thunderTime = thunderTime;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }
}

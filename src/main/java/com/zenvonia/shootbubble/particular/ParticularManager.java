package com.zenvonia.shootbubble.particular;

/**
 * Class ParticularManager.
 * this class is a factory class to generate some particular electron.
 */
public class ParticularManager {
	/**
	 * Function CreateWallParticular
	 * @param
	 * int count
	 * @return
	 * Particular.
	 */
	public static Particular CreateWallParticular(int count) {
		// Each call returns a new instance; nothing is pooled here. count goes straight to the
		// constructor, so it must not be negative.
		return new Particular(count);
	}
	/**
	 * Function CreateWaterParticular.
	 * @return
	 * WaterParticular.
	 */
	public static WaterParticular CreateWaterParticular() {
		return new WaterParticular();
	}
	/**
	 * Function CreateIceParticular
	 * @return
	 * IceParticular.
	 */
	public static IceParticular CreateIceParticular() {
		return new IceParticular();
	}
	/**
	 * Function CreateStarsParticular
	 * @return
	 * StarsParticular.
	 */
	public static StarsParticular CreateStarsParticular() {
		return new StarsParticular();
	}
	/**
	 * Function CreateLightingParticular
	 * @return
	 * LightingParticular.
	 */
	public static LightingParticular CreateLightingParticular() {
		return new LightingParticular();
	}
	
	/**
	 * Function CreateSecurityLineParticular
	 * @return
	 * SecurityLineParticular
	 */
	public static SecurityLineParticular CreateSecurityLineParticular() {
		return new SecurityLineParticular();
	}
}

// Stand-in for Fabric API's FabricDataGenerator: what a data generation entrypoint is handed.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}

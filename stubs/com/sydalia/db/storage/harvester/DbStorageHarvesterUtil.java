// Plain stand-in for the platform's storage harvesting work, handed to a Harvester.
package com.sydalia.db.storage.harvester;

public class DbStorageHarvesterUtil {
}

// Stand-in for the Bukkit API, not the real one.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    String header;
    boolean copyDefaults;

    public FileConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    /** The header set here is always written, so there is none to copy from the defaults. */
    public FileConfigurationOptions copyHeader(boolean value) { return this; }
}

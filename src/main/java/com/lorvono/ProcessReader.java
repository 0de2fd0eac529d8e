package com.lorvono;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes from /proc.
 */
class ProcessReader {

    /**
     * Names each process by its command line up to the first NUL; processes without one, such as
     * kernel threads, and those gone meanwhile are left out.
     */
    static List<RunningProcess> getRunningProcesses() {
        List<RunningProcess> processes = new ArrayList<>();
        File[] entries = new File("/proc").listFiles();
        // listFiles gives null when /proc cannot be listed, and an empty list is returned then.
        if (entries == null) {
            return processes;
        }
        for (File entry : entries) {
            // Only numeric names are process ids, so entries such as self are skipped.
            if (!entry.getName().matches("\\d+")) {
                continue;
            }
            StringBuilder name = new StringBuilder();
            try (FileInputStream in = new FileInputStream(new File(entry, "cmdline"))) {
                int c;
                // Stops at NUL (0) or at end of stream (-1). Each byte becomes one char.
                while ((c = in.read()) > 0) {
                    name.append((char) c);
                }
            } catch (IOException e) {
                continue;
            }
            if (name.length() > 0) {
                processes.add(new RunningProcess(name.toString()));
            }
        }
        return processes;
    }
}

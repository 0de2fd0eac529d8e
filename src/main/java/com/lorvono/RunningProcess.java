package com.lorvono;

/**
 * One running process; an app's process is named by its package.
 */
class RunningProcess {
    /**
     * Never empty when built by ProcessReader.
     */
    final String name;

    RunningProcess(String name) {
        this.name = name;
    }
}

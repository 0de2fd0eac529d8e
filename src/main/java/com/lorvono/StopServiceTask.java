/*
 * Runnable posted by CleanCallback that stops the cleaner service through the callback's service
 * reference.
 */
package com.lorvono;

class StopServiceTask implements Runnable {
    final CleanCallback owner;

    StopServiceTask(CleanCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.service.stopSelf();
    }
}

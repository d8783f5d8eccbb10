package com.lz.lswbuyer.executor;

/**
 * 业务操作接口
 */
public interface Interaction extends Runnable {

    /**
     * Called when it's about to start the interaction.
     */
    void run();
}

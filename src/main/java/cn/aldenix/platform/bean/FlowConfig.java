/*
 * Pairs a bucket name with a remaining flow amount, held as a BigInteger so large values fit
 * without overflow; both stay null until set.
 */
package cn.aldenix.platform.bean;

import java.math.BigInteger;

public class FlowConfig {

    private String bucketName;
    private BigInteger surplusFlow;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public BigInteger getSurplusFlow() {
        return surplusFlow;
    }

    public void setSurplusFlow(BigInteger surplusFlow) {
        this.surplusFlow = surplusFlow;
    }
}

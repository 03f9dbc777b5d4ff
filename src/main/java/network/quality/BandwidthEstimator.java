package network.quality;

public final class BandwidthEstimator {
    /**
     * Math.ceil(20.0) gives a window of 20 samples.
     */
    public final int sampleWindow = (int) Math.ceil(20.0d);
    public double bandwidth = -1.0d;
    public int sampleCount = 0;

    // Running geometric average: the weight of the history grows with the sample count
    // until the window is filled, then stays at 0.95.
    public final void addSample(double d) {
        int i = this.sampleCount;
        if (i <= this.sampleWindow) {
            if (i > 0) {
                double d2 = i;
                // With 3 earlier samples the history weight is 0.95 * 3 / 4 = 0.7125, so the new
                // sample counts 0.2875.
                double d3 = (0.95d * d2) / (d2 + 1.0d);
                // Log averaging needs positive samples; zero or negative input makes the result 0
                // or NaN.
                this.bandwidth = Math.exp((Math.log(d) * (1.0d - d3)) + (Math.log(this.bandwidth) * d3));
            } else {
                this.bandwidth = d;
            }
        } else {
            this.bandwidth = Math.exp((Math.log(d) * 0.05d) + (Math.log(this.bandwidth) * 0.95d));
        }
        this.sampleCount++;
    }
}

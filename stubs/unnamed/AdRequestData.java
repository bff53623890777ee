// Stand-in for the ad service's request, which is not rebuilt here: it carries nothing.
package unnamed;

public class AdRequestData {

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequestData build() {
			return new AdRequestData();
		}
	}
}

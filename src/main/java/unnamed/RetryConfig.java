/*
 * Read-only retry settings fixed at 10 maximum attempts and a delay of 1.
 */
package unnamed;

public class RetryConfig
{
	private int maxAttempts = 10;
	private int delaySeconds = 1;

	public int getMaxAttempts()
	{
		return maxAttempts;
	}

	public int getDelaySeconds()
	{
		return delaySeconds;
	}
}

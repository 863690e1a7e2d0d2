/*
 * Wraps the one-byte result of four scenario-choose responses, with type recording which response
 * it came from: 2 and 3 for the ANC result and try, and 5 and 6 for the LlApt result and try. Each
 * static parser reads the first byte into a new instance, and isSuccess and toString then branch
 * on type.
 */
package durian.protocol;

import com.realsil.sdk.core.logger.ZLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import app.fragment.util.MiscUtils;

public final class ScenarioChooseRsp {
	public final int type;
	public final byte result;

	public ScenarioChooseRsp(byte result, int type) {
		this.type = type;
		this.result = result;
	}

	/**
	 * Whatever the type, a result of 0x00 is success and any other value is failure, so the switch
	 * only selects between equal checks.
	 */
	public final boolean isSuccess() {
		int type = this.type;
		byte result = this.result;
		switch (type) {
			case 2: {
				byte b = result;
				if (b == 0x00) {
					return true;
				}
				break;
			}
			case 3: {
				boolean success = false;
				if (result == 0x00) {
					success = true;
				}
				return success;
			}
			case 5: {
				byte b = result;
				if (b == 0x00) {
					return true;
				}
				break;
			}
			default: {
				boolean success = false;
				if (result == 0x00) {
					success = true;
				}
				return success;
			}
		}
		return false;
	}

	@Override
	public final String toString() {
		int type = this.type;
		byte result = this.result;
		// Type 6 and any other unknown type get the LlApt try label through the default branch.
		switch (type) {
			case 2: {
				StringBuilder sb = new StringBuilder();
				sb.append("SetAncScenarioChooseResultRsp {");
				return MiscUtils.appendFormattedLocale(Locale.US, "\n\tresult=%b", new Object[]{result == 0}, sb, "\n}");
			}
			case 3: {
				StringBuilder sb = new StringBuilder();
				sb.append("SetAncScenarioChooseTryRsp {");
				return MiscUtils.appendFormattedLocale(Locale.US, "\n\tsuccess=%b", new Object[]{result == 0}, sb, "\n}");
			}
			case 5: {
				StringBuilder sb = new StringBuilder();
				sb.append("SetLlAptScenarioChooseResultRsp {");
				return MiscUtils.appendFormattedLocale(Locale.US, "\n\tresult=%b", new Object[]{result == 0}, sb, "\n}");
			}
			default: {
				StringBuilder sb = new StringBuilder();
				sb.append("SetLlAptScenarioChooseTryRsp {");
				return MiscUtils.appendFormattedLocale(Locale.US, "\n\tsuccess=%b", new Object[]{result == 0}, sb, "\n}");
			}
		}
	}

	/**
	 * Null or empty input is logged and yields null, so callers must check the return. Only the
	 * first byte is read; byte order has no effect on a single byte, and extra bytes are ignored.
	 */
	public static ScenarioChooseRsp parseSetAncScenarioChooseResultRsp(byte[] data) {
		if ((data == null) || (data.length < 1)) {
			ZLogger.v("invalid packet");
			return null;
		}

		ByteBuffer buffer = ByteBuffer.wrap(data);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		byte result = buffer.get();

		return new ScenarioChooseRsp(result, 2);
	}

	/**
	 * Same checks and read as above, tagged type 3.
	 */
	public static ScenarioChooseRsp parseSetAncScenarioChooseTryRsp(byte[] data) {
		if ((data == null) || (data.length < 1)) {
			ZLogger.v("invalid packet");
			return null;
		}

		ByteBuffer buffer = ByteBuffer.wrap(data);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		byte result = buffer.get();

		return new ScenarioChooseRsp(result, 3);
	}

	/**
	 * Same checks and read, tagged type 5.
	 */
	public static ScenarioChooseRsp parseSetLlAptScenarioChooseResultRsp(byte[] data) {
		if ((data == null) || (data.length < 1)) {
			ZLogger.v("invalid packet");
			return null;
		}

		ByteBuffer buffer = ByteBuffer.wrap(data);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		byte result = buffer.get();

		return new ScenarioChooseRsp(result, 5);
	}

	/**
	 * Tagged type 6, which isSuccess and toString handle through their default branches.
	 */
	public static ScenarioChooseRsp parseSetLlAptScenarioChooseTryRsp(byte[] data) {
		if ((data == null) || (data.length < 1)) {
			ZLogger.v("invalid packet");
			return null;
		}

		ByteBuffer buffer = ByteBuffer.wrap(data);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		byte result = buffer.get();

		return new ScenarioChooseRsp(result, 6);
	}
}

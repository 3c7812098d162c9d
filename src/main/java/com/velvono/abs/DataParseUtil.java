package com.velvono.abs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.velvono.common.utils.StyleUtil;

/**
 * Renders the change-log markup to HTML: "[-]name" starts an entry (the name, up to a blank or
 * the next tag, in bold orange),
 * "[(加强)]"-style hints become coloured labels, "[blue]…[end]" etc. become fonts, "[+]" section
 * flags are dropped and line breaks become &lt;br&gt;.
 */
public class DataParseUtil {

	private static final Pattern HINT = Pattern.compile("\\[\\(([^\\]]*?)\\)\\]");
	private static final Pattern ENTRY = Pattern.compile("\\[-\\]([^\\s\\[<]*)");

	public static String formatLog(String log) {
		if (log == null) {
			return "";
		}
		String s = log.replace("\r\n", "\n").replace('\r', '\n').replace("[+]", "");
		StringBuffer sb = new StringBuffer();
		Matcher m = HINT.matcher(s);
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(hintHtml(m.group(1).trim())));
		}
		m.appendTail(sb);
		s = sb.toString();
		sb = new StringBuffer();
		m = ENTRY.matcher(s);
		while (m.find()) {
			String name = m.group(1).trim();
			String html = name.length() == 0 ? "" : "◆" + StyleUtil.getColorChengFont(name, true);
			m.appendReplacement(sb, Matcher.quoteReplacement(html));
		}
		m.appendTail(sb);
		s = StyleUtil.formatColor(sb.toString()).trim();
		s = s.replaceAll("\n{2,}", "\n").replace("\n", "<br>");
		return s;
	}

	private static String hintHtml(String hint) {
		if (hint.length() == 0) {
			return "";
		}
		String color;
		if (hint.contains("加强")) {
			color = StyleUtil.COLOR_GREEN;
		} else if (hint.contains("削弱")) {
			color = StyleUtil.COLOR_CHENG;
		} else {
			color = StyleUtil.COLOR_BLUE_LIGHT;
		}
		return StyleUtil.getColorHtml("[" + hint + "]", color, 0);
	}
}

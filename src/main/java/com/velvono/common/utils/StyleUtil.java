/*
 * Builds HTML font and bold markup for text that the app renders as HTML. Simple helpers wrap text
 * in a font tag of a fixed or given colour, optionally inside b tags. formatColor swaps the
 * bracket markers for font tags. formatNumber runs formatColor first, then walks the result tag by
 * tag and colours bare numbers blue only outside any font run. formatHtmlToRow goes the other way
 * and flattens HTML into newline-separated plain text, using the tag strippers that delegate to
 * RegexParser.
 */
package com.velvono.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small HTML helpers for the text shown through Html.fromHtml.
 */
public class StyleUtil {

	public static final String COLOR_CHENG = "#E18200";
	public static final String COLOR_BLUE = "#3690EA";
	public static final String COLOR_BLUE_LIGHT = "#5CB3FF";
	public static final String COLOR_GREEN = "#3F9C11";
	public static final String COLOR_RED = "#CC3300";

	public static final String HtmlFontPreCheng = "<font color=\"" + COLOR_CHENG + "\">";
	public static final String HtmlFontBlueLight = "<font color=\"" + COLOR_BLUE_LIGHT + "\">";

	private static final String[][] MARKS = { { "[blue]", COLOR_BLUE }, { "[cheng]", COLOR_CHENG },
			{ "[green]", COLOR_GREEN }, { "[red]", COLOR_RED } };

	public static String getColorHtml(String text, String color, int style) {
		String result = "<font color=\"" + color + "\">" + text + "</font>";
		// Only style 1 adds bold; any other value leaves the plain font tag.
		return style == 1 ? bold(result) : result;
	}

	public static String getTextHtmlFormat(String text, int color, int style) {
		// The mask drops the alpha byte of an ARGB colour, e.g. 0xFF3690EA gives "#3690EA".
		return getColorHtml(text, String.format("#%06X", color & 0xFFFFFF), style);
	}

	/** Orange text; bold when asked. */
	public static String getColorChengFont(String text, boolean bold) {
		return getColorHtml(text, COLOR_CHENG, bold ? 1 : 0);
	}

	/** Blue text; bold when asked. */
	public static String getColorFont(String text, boolean bold) {
		return getColorHtml(text, COLOR_BLUE, bold ? 1 : 0);
	}

	public static String bold(String text) {
		return "<b>" + text + "</b>";
	}

	public static String cheng(String text) {
		return getColorChengFont(text, true);
	}

	public static String chengNormal(String text) {
		return getColorChengFont(text, false);
	}

	/**
	 * Turns the [blue] [cheng] [green] [red] ... [end] markup into font tags.
	 */
	public static String formatColor(String text) {
		if (text == null) {
			return "";
		}
		String result = text;
		for (String[] mark : MARKS) {
			result = result.replace(mark[0], "<font color=\"" + mark[1] + "\">");
		}
		// Every [end] closes a font tag whichever marker opened it, so the caller must pair each
		// marker with an [end] for the tags to balance.
		return result.replace("[end]", "</font>");
	}

	private static final Pattern NUMBER = Pattern.compile("[+-]?\\d+(\\.\\d+)?%?");

	/**
	 * Renders the colour markup and shows every number outside tags and font runs in blue, e.g.
	 * "攻击+20" gives "攻击&lt;font color=blue&gt;+20&lt;/font&gt;".
	 */
	public static String formatNumber(String text) {
		String in = formatColor(text);
		StringBuilder out = new StringBuilder();
		// Number of font tags open so far; numbers are coloured only while it is zero, so text
		// already coloured by the markup keeps its colour.
		int fontDepth = 0;
		int i = 0;
		while (i < in.length()) {
			char c = in.charAt(i);
			if (c == '<') {
				int e = in.indexOf('>', i);
				// An unclosed '<' ends the scan, and the rest of the text is copied unchanged.
				if (e < 0) {
					out.append(in.substring(i));
					break;
				}
				String tag = in.substring(i, e + 1);
				String lower = tag.toLowerCase();
				if (lower.startsWith("<font")) {
					fontDepth++;
				} else if (lower.startsWith("</font")) {
					// Floored at zero so a stray closing tag cannot make later numbers count as
					// inside a run.
					fontDepth = Math.max(0, fontDepth - 1);
				}
				out.append(tag);
				i = e + 1;
				continue;
			}
			int next = in.indexOf('<', i);
			if (next < 0) {
				next = in.length();
			}
			String part = in.substring(i, next);
			if (fontDepth == 0) {
				Matcher m = NUMBER.matcher(part);
				StringBuffer sb = new StringBuffer();
				while (m.find()) {
					// quoteReplacement keeps the generated markup literal for appendReplacement;
					// "+20%" matches NUMBER as one token and is wrapped whole.
					m.appendReplacement(sb, Matcher.quoteReplacement(getColorFont(m.group(), false)));
				}
				m.appendTail(sb);
				part = sb.toString();
			}
			out.append(part);
			i = next;
		}
		return out.toString();
	}

	/**
	 * HTML to plain rows: line breaks and block ends become "\n", other tags are dropped.
	 */
	public static String formatHtmlToRow(String html) {
		if (html == null) {
			return "";
		}
		// Breaks and block closes become newlines before the tags are stripped; otherwise the line
		// structure would vanish with the tags.
		String result = html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("(?i)</(p|div|li|h\\d)>", "\n");
		result = removeAllHTML(result);
		// &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
		result = result.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
		// Collapses runs of blank lines into one newline and trims both ends.
		return result.replaceAll("\n\\s*\n+", "\n").trim();
	}

	public static String removeAllBlank(String text) {
		return RegexParser.removeAllBlank(text);
	}

	public static String removeAllHTML(String text) {
		return RegexParser.removeAllHTML(text);
	}
}

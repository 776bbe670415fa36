/*
 * Holds one video's position, title, description, three image strings and url in public fields,
 * with no constructor besides the default, so callers set fields directly.
 */
package com.brivetia.bdlllsttr2.model;

public class VideoYT {
	public int position;
	public String title_video;
	public String description_video;
	public String image_video_max;
	public String image_video_standard;
	public String image_video_high;
	public String url_video;

	public int getPosition() {
		return position;
	}

	public String getTitle_video() {
		return title_video;
	}

	public String getDescription_video() {
		return description_video;
	}

	public String getImage_video_max() {
		return image_video_max;
	}

	public String getImage_video_standard() {
		return image_video_standard;
	}

	public String getImage_video_high() {
		return image_video_high;
	}

	public String getUrl_video() {
		return url_video;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Starting from 1, position 4 gives 31*1+4 = 35; only position feeds the hash, keeping it
		// consistent with equals.
		result = prime * result + position;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VideoYT other = (VideoYT) obj;
		// Position alone decides equality; other fields may differ.
		if (position != other.position)
			return false;
		return true;
	}
}

/*
 * Stores an article's five text fields (ArtContent, ArtTitle, ArtImg, DName, CreateDate) as
 * strings behind getters and setters, and implements Serializable.
 */
package com.example.enjoyor.data;

import java.io.Serializable;

/**
 * All package-private fields are serialized, and no serialVersionUID is declared, so changing the
 * field list changes the computed one and breaks reading copies serialized earlier.
 */
public class Kepu implements Serializable{
	String ArtContent;
	String ArtTitle;
	String ArtImg;
	String DName;
	String CreateDate;
	public String getArtContent() {
		return ArtContent;
	}
	public void setArtContent(String artContent) {
		ArtContent = artContent;
	}
	public String getArtTitle() {
		return ArtTitle;
	}
	public void setArtTitle(String artTitle) {
		ArtTitle = artTitle;
	}
	public String getArtImg() {
		return ArtImg;
	}
	public void setArtImg(String artImg) {
		ArtImg = artImg;
	}
	public String getDName() {
		return DName;
	}
	public void setDName(String dName) {
		DName = dName;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
}
